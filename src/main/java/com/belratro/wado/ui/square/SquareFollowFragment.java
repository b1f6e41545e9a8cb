/*
 * Shows a paged, pull-to-refresh list of followed users' items under a header card that previews
 * up to three suggested users and opens the recommendation screen. Setup is lazy: initViews flags
 * pending work, and onLazyLoad builds the header and list once the fragment is user-visible, then
 * requests the first page and syncs contacts 300 ms later. Presenter callbacks such as
 * showSquareImages, removeOverlay, clearState and showSquareUsers fill biuList and imageSizes,
 * which the adapter shares. The loadingMore flag decides whether a result replaces the list or is
 * appended to it. Otto @Subscribe methods patch single rows or the list when bus events arrive.
 */
package com.belratro.wado.ui.square;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.Bus.event.PkJobLaunchEvent;
import com.belratro.wado.common.Bus.event.FollowEvent;
import com.belratro.wado.common.Bus.event.ProgressEvent;
import com.belratro.wado.common.Bus.event.ReplyListEvent;
import com.belratro.wado.common.Bus.event.ScrollEvent;
import com.belratro.wado.common.Bus.event.ShowEvent;
import com.belratro.wado.common.Bus.event.SwitchEvent;
import com.belratro.wado.common.Bus.event.TabEvent;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.Bus.event.TopicLaunchEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.listener2.BiuCallback;
import com.belratro.wado.listener2.UserStateCallback;
import com.belratro.wado.listener.biu.SquareView;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ContactsUserBean;
import com.belratro.wado.model.models.JoinedPhoneListBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.presenter2.BiuLikePresenterImpl;
import com.belratro.wado.presenter2.BiuSharePresenter;
import com.belratro.wado.presenter2.BiuSharePresenter2;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.mvp.recommend.FollowPresenter;
import com.belratro.wado.mvp.recommend.FollowPresenterImpl;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.hot.FixedHeaderListView;
import com.belratro.wado.ui.launch.LaunchTopicJobsLayout;
import com.belratro.wado.ui.main.HomeFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.XListView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RefreshAnimationDoujunHeader;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SquareFollowFragment extends BaseFragment implements FollowCountView, SquareView, UserStateCallback, BiuCallback, XListView.IXListViewListener, PtrHandler {


    private static final String TAG = SquareFollowFragment.class.getSimpleName();

    /**
     * Stays -1 until initList reads the "position" argument, which defaults to 0 if the key is
     * absent. refreshData compares it with ScrollEvent.position to decide whether this instance
     * reacts.
     */
    private int position = -1;
    /**
     * Handed to the adapter in initList, then cleared, refilled and trimmed in place rather than
     * reassigned, so the adapter keeps reading the same list.
     */
    private List<RecommendItem> biuList;
    private List<SimpleDraweeView> avatarViews;
    /**
     * Image sizes keyed by id. They are shared with the adapter like biuList and cached alongside
     * it.
     */
    private HashMap<Long, TopicImageSizeBean> imageSizes;
    /**
     * Taken from the cached joined contacts. Its size fills the header title when showSquareUsers
     * gets a non-zero type.
     */
    private HashMap<String, ContactsUserBean> contactsUserMap;
    FollowPresenter followPresenter;
    SquareRecommendAdapter adapter;
    /**
     * Add time of the last item from the latest showSquareImages. onLoadMore passes it as the
     * paging cursor, while a null cursor asks for the first page.
     */
    private String lastAddTime;

    private View headerView;
    private TextView headerTitle;

    private PeopleFollowPresenter actionHelper;
    BiuSharePresenter followHelper;
    private BiuLikePresenter statsHelper;

    @BindView(R.id.swipe_refresh_layout_id)
    PtrFrameLayout mSwipeRefreshLayout;
    @BindView(R.id.lv_group_chat)
    FixedHeaderListView mListView;
    @BindView(R.id.tv_no_data_prompt)
    RelativeLayout mNoDataPrompt;

    private RippleView rippleView;
    private LaunchTopicJobsLayout topicJobsLayout;

    /**
     * True after removeOverlay fills the list from cache, and false once showSquareImages delivers
     * presenter data. onRefreshIfNeed acts only while it is true.
     */
    private boolean loadedFromCache;
    private boolean pendingInit;
    /**
     * True while a load-more request is outstanding, and reset by pull-to-refresh. When it is
     * true, showSquareImages appends and removeOverlay skips its cache reload; otherwise both
     * replace the list.
     */
    boolean loadingMore;
    /**
     * True while headerView is detached from the list. hideSquareLoading sets it and
     * showSquareUsers clears it. onRefreshBegin re-syncs contacts only in this state.
     */
    boolean headerRemoved;

    public static SquareFollowFragment newInstance(final int position) {
        final SquareFollowFragment sf = new SquareFollowFragment();
        final Bundle args = new Bundle();
        args.putInt("position", position);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_chat_list;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Marks setup as pending and tries it at once. onLazyLoad builds nothing here unless the
     * fragment is already user-visible.
     */
    @Override
    protected void initViews() {
        pendingInit = true;
        this.onLazyLoad();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (pendingInit && this.userVisible) {
            initHeader();
            initList();
            // The first-page request (null cursor, 10 items, not load-more) and the contact sync
            // run 300 ms later on this thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    followPresenter.loadFollowListPage(null, 10, false);
                    syncContacts();
                }
            }, 300);
        }
    }

    /**
     * Reads the position argument and creates the four presenters. It then creates the adapter
     * that shares biuList and imageSizes with this fragment, and wires the pull-down header and
     * the load-more listener.
     */
    private void initList() {
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }

        imageSizes = new HashMap<>();
        biuList = new ArrayList<>();
        followPresenter = new FollowPresenterImpl(this);
        followHelper = new BiuSharePresenter2(this);
        actionHelper = new PeopleFollowPresenterImpl(this, getClass().getSimpleName());
        statsHelper = new BiuLikePresenterImpl(this, getClass().getSimpleName());
        adapter = new SquareRecommendAdapter(biuList, imageSizes, layoutInflater, followPresenter, actionHelper, followHelper, statsHelper, this);

        mListView.setAdapter(adapter);

        RefreshAnimationDoujunHeader header = new RefreshAnimationDoujunHeader(getContext());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        mSwipeRefreshLayout.setHeaderView(header);
        // Registering the header as a UI handler as well lets it receive the frame's pull-state
        // callbacks.
        mSwipeRefreshLayout.addPtrUIHandler(header);
        // Pull-down goes through PtrFrameLayout to onRefreshBegin. XListView only reports bottom
        // load-more through onLoadMore, which is why its onRefresh stays empty.
        mListView.setXListViewListener(this);
        mSwipeRefreshLayout.setPtrHandler(this);
        mListView.setPullLoadEnable(true);
        // Every change of scroll state tells the adapter to hide item icons.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                adapter.setShowItemIcons(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Collects the three avatar slots in display order, hidden until showSquareUsers fills them.
     * It also wires the header card's ripple to open the recommended-users screen.
     */
    private void initHeader() {
        avatarViews = new ArrayList<>();
        headerView = mListView.getHeaderView();
        headerTitle = (TextView) headerView.findViewById(R.id.from_people_text_id);
        SimpleDraweeView icon1 = (SimpleDraweeView) headerView.findViewById(R.id.picture_id_1);
        SimpleDraweeView icon2 = (SimpleDraweeView) headerView.findViewById(R.id.picture_id_2);
        SimpleDraweeView icon3 = (SimpleDraweeView) headerView.findViewById(R.id.picture_id_3);
        final CardView cardView = (CardView) headerView.findViewById(R.id.cv_group_header);
        icon1.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        icon3.setVisibility(View.GONE);
        avatarViews.add(icon1);
        avatarViews.add(icon2);
        avatarViews.add(icon3);
        rippleView = (RippleView) headerView.findViewById(R.id.rvGotoFollow);
        topicJobsLayout = (LaunchTopicJobsLayout) headerView.findViewById(R.id.topic_jobs_progress_layout);
        rippleView.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Returns without navigating when isRapidDuplicateTap reports this view id.
                if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    return;
                }
                // On Lollipop and newer, the card's elevation animation is started and the jump
                // waits 400 ms. Older versions jump at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ConstellationUtils.startElevationAnimation(cardView).start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.hf_container_id, new SquareRecommendUserFragment(), HomeFragment.instance, "", 0);
                        }
                    }, 400);

                } else {
                    FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.hf_container_id, new SquareRecommendUserFragment(), HomeFragment.instance, "", 0);
                }
                EventTracker.track("clickCountFormal", "clickPlace", "广场_关注_可能感兴趣的人点击");
            }
        });
    }


    /**
     * With no cached joined contacts (a null bean, a null map or an empty map), it asks the
     * presenter to refresh the follow list. Otherwise it sends up to three contact keys, each
     * followed by a comma. For example, keys x, y, z, w give "x,y,z," in the map's iteration
     * order.
     */
    final void syncContacts() {
        JoinedPhoneListBean bean = BeanCache.getJoinedContacts(UserSession.getUserInfo().getUserInfoId());
        if (bean == null || bean.getContactsUserMap() == null || bean.getContactsUserMap().size() == 0) {
            followPresenter.refreshFollowList();
        } else {
            contactsUserMap = bean.getContactsUserMap();
            if (contactsUserMap != null) {
                StringBuilder sb = new StringBuilder("");
                int count = 0;
                for (String s : contactsUserMap.keySet()) {
                    count++;
                    sb.append(s).append(",");
                    if (count == 3) {
                        break;
                    }
                }
                followPresenter.loadFollowList(sb.toString());
            }
        }
    }

    /**
     * Ends both the pull-down and load-more indicators and re-enables load-more. Any exception,
     * such as a NullPointerException when views are not bound, is logged instead of thrown.
     */
    private void stopRefreshing() {
        try {
            mSwipeRefreshLayout.refreshComplete();
            mListView.stopLoadMore();
            mListView.setPullLoadEnable(true);
        } catch (Exception e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Each presenter is null if lazy setup never ran, which is why each one is checked before
     * detaching.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (followPresenter != null) {
            followPresenter.detach();
        }
        if (actionHelper != null) {
            actionHelper.detach();
        }
        if (followHelper != null) {
            followHelper.detach();
        }
        if (statsHelper != null) {
            statsHelper.detach();
        }
    }


    /**
     * When hidden, the list is passed to the adapter's clearImages. When shown again, rows are
     * rebound with notifyDataSetChanged. The adapter is null until initList runs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (adapter != null) {
                adapter.clearImages(mListView);
            }
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * After 2000 ms it clears loadingMore so the result replaces the list, and requests the first
     * page. It re-syncs contacts only if the header was removed, then re-enables load-more. A
     * NullPointerException, such as one from a presenter not yet created, is printed rather than
     * thrown.
     */
    @Override
    public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    loadingMore = false;
                    followPresenter.loadFollowListPage(null, 10, false);
                    if (headerRemoved) {
                        syncContacts();
                    }
                    mListView.setPullLoadEnable(true);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        }, 2000);

    }

    /**
     * Asks for the 10 items after lastAddTime. Setting loadingMore first makes showSquareImages
     * append instead of replace.
     */
    @Override
    public void onLoadMore() {
        loadingMore = true;
        followPresenter.loadFollowListPage(lastAddTime, 10, true);
    }

    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    @Override
    public boolean isActive() {
        return getActivity() != null && isVisible();

    }

    /**
     * Stops the indicators and disables load-more. It shows the empty prompt for an empty list.
     * The toast appears only with more than one page of 10 items, so 10 items get no toast and 11
     * do.
     */
    @Override
    public void clearState() {
        stopRefreshing();
        mListView.setPullLoadEnable(false);
        if (biuList == null || biuList.size() == 0) {
            mNoDataPrompt.setVisibility(View.VISIBLE);
        }
        if (biuList != null && biuList.size() > 10) {
            CustomToast.makeText(getActivity(), R.string.hint_no_more_data_to_load, 0).show();
        }
    }

    /**
     * Passes uid and isFollow to the adapter's row update. The checks make this a no-op before
     * initList.
     */
    @Override
    public void setFollowed(long uid, boolean isFollow) {
        if (mListView != null && adapter != null) {
            adapter.updateApproveView(mListView, uid, isFollow);
        }
    }

    @Override
    public void setBlocked(long uid, boolean blocked) {
        if (mListView != null && adapter != null) {
            adapter.cancelApproveView(mListView, uid, blocked);
        }

    }

    @Override
    public void setFollowCount(long uid, int count) {
        if (count >= 0 && count >= biuList.size()) {
        }
    }

    @Override
    public void setFollowerCount(long uid, int count) {

    }

    @Override
    public void showSquareRetry() {
        stopRefreshing();
    }

    @Override
    public void showToast(final String msg) {
        stopRefreshing();
        CustomToast.makeText(getActivity(), msg, 0).show();
    }

    @Override
    public void showError(final String error) {
        CustomToast.makeText(getActivity(), error, 0).show();
    }


    /**
     * Unless a load-more is running, replaces the list with the copy showSquareImages cached under
     * the same keys. The TypeTokens carry the full generic types, which a class literal cannot
     * express. The cache is used only when both the list and the sizes are non-empty; otherwise
     * the list stays empty. The adapter is notified in either case.
     */
    @Override
    public void removeOverlay() {
        stopRefreshing();
        loadedFromCache = true;
        if (!loadingMore) {
            biuList.clear();
            imageSizes.clear();
            Type type = new TypeToken<List<RecommendItem>>() {
            }.getType();
            Type type2 = new TypeToken<HashMap<Long, TopicImageSizeBean>>() {
            }.getType();
            List<RecommendItem> cacheList = (List<RecommendItem>) BeanCache.getBean("bean_list_square_follow_biu",
                    type);
            HashMap<Long, TopicImageSizeBean> cacheImages = (HashMap<Long, TopicImageSizeBean>) BeanCache.getBean("bean_list_square_follow_biu_image_size", type2);
            if (cacheList != null && cacheImages != null && cacheList.size() > 0 && cacheImages.size() > 0) {
                biuList.addAll(cacheList);
                imageSizes.putAll(cacheImages);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * headerRemoved is set before the removal, so it stays true even if the removal throws and the
     * exception is logged.
     */
    @Override
    public void hideSquareLoading() {
        try {
            headerRemoved = true;
            mListView.removeHeaderView(headerView);
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }


    /**
     * Ignored until attached with a non-empty list. Otherwise the adapter refreshes the share
     * count shown on topicId's row.
     */
    @Override
    public void removeBiu(final long topicId) {
        if (!isAdded() || mListView == null || adapter == null || biuList == null || biuList.size() == 0) {
            return;
        }
        adapter.refreshShareCount(mListView, topicId);
    }

    @Override
    public void showSquareCount(long uid) {
        PeopleDetailsFragment.loadUser(this, uid);
    }

    /**
     * When heartClicked is true, the overload taking -1L and an empty string is used. Otherwise
     * the two-argument form opens the topic.
     */
    @Override
    public void setSquareLiked(long topicId, boolean heartClicked) {
        if (heartClicked) {
            TopicDetailFragment.start(this, topicId, -1L, "");
        } else {
            TopicDetailFragment.start(this, topicId);
        }
    }

    /**
     * A URI containing "gif" is shared as given. Any other image goes through
     * ImageUtils2.saveCardImage, and its result is shared instead. The title joins the topic text,
     * the user name and a fixed tag. The popup is centred on the activity's square_share_anchor
     * view, and BiuShareCallback handles the outcome.
     */
    @Override
    public void showBiuReply(BiuBean biu, String imgUri) {
        String cardImgUrl;
        if (imgUri.contains("gif")) {
            cardImgUrl = imgUri;
        } else {
            cardImgUrl = ImageUtils2.saveCardImage(getActivity(), biu, true);
        }
        String imgPath = cardImgUrl;
        String topicName = biu.getTopic().getText();
        String title = biu.getTopic().getText() + " 来自 " + biu.getUserInfo().getUserName() + " @sampleapp";
        ShareDialog dialog = new ShareDialog(getActivity(),
                imgPath, topicName, title, biu.getBiuId(), new BiuShareCallback(this, biu));
        hideOverlay();
        dialog.showSharePopup(getString(R.string.share_title_square), true)
                .showAtLocation((View) getActivity().findViewById(R.id.square_share_anchor), Gravity.CENTER, 0, 0);

    }


    /**
     * Refreshes the approve count of row event.id from event.playing and event.end. The event is
     * ignored until the view and adapter exist.
     */
    @Subscribe
    public void changeApproveState(TimeRangeEvent event) {
        if (!isAdded() || mListView == null || adapter == null) {
            return;
        }
        adapter.refreshApproveCount(mListView, event.id, event.playing, event.end);
    }

    /**
     * Refreshes the reply count at event.position with event.duration, under the same guard.
     */
    @Subscribe
    public void changeReplyState(ProgressEvent event) {
        if (!isAdded() || mListView == null || adapter == null) {
            return;
        }
        adapter.refreshReplyCount(mListView, event.position, event.duration);
    }

    /**
     * Removes the first item whose biu id equals event.userId. The break right after remove is
     * required, because continuing a for-each over an ArrayList after removing from it throws
     * ConcurrentModificationException. The adapter is notified only when an item was removed.
     */
    @Subscribe
    public void deleteTopicRefresh(FollowEvent event) {
        if (!isAdded() || biuList == null || biuList.size() == 0 || adapter == null) {
            return;
        }
        boolean update = false;
        for (RecommendItem item : biuList) {
            if (item != null && item.biu != null && item.biu.getBiuId() == event.userId) {
                biuList.remove(item);
                update = true;
                break;
            }
        }
        if (update) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * SwitchEvent.on is passed as the hidden flag, so images are cleared or rebound along with the
     * home screen.
     */
    @Subscribe
    public void onHomeFragmentHiddenChange(SwitchEvent event) {
        onHiddenChanged(event.on);
    }

    /**
     * Sends every contact key, not just three as syncContacts does. The key set's string form "[x,
     * y]" loses its brackets and spaces to become "x,y". It returns early without a cached bean or
     * before the presenter exists.
     */
    @Subscribe
    public void onRefreshContact(ShowEvent event) {
        JoinedPhoneListBean bean = BeanCache.getJoinedContacts(UserSession.getUserInfo().getUserInfoId());
        if (bean == null || followPresenter == null) {
            return;
        }
        this.contactsUserMap = bean.getContactsUserMap();
        String tmp = contactsUserMap.keySet().toString().replace("[", "").replace("]", "").replace(" ", "");
        followPresenter.loadFollowList(tmp);
    }

    /**
     * Acts only for tab 1 while the list shows cached data. It auto-refreshes if the list is
     * empty, and re-syncs contacts in either case.
     */
    @Subscribe
    public void onRefreshIfNeed(TabEvent event) {
        if (event.tab == 1 && loadedFromCache) {
            AppLogger.info(TAG, "onRereshIfNeed");
            if (biuList != null && biuList.size() == 0) {
                mSwipeRefreshLayout.autoRefresh(true);
            }
            syncContacts();
        }
    }

    /**
     * Updates every item whose biu id matches event.topicId. A single new reply is inserted at the
     * front. A full list replaces the replies with at most its first 4, so 6 incoming replies keep
     * only the first 4.
     */
    @Subscribe
    public void onRefreshTopicReplyListEvent(ReplyListEvent event) {
        if (!isAdded() || mListView == null || adapter == null || biuList == null || biuList.size() == 0) {
            return;
        }
        for (RecommendItem recommendItem : biuList) {
            if (recommendItem.biu != null && recommendItem.biu.getBiuId() == event.topicId) {
                if (event.single && event.reply != null) {
                    recommendItem.biu.getTopic().getRepliesList().add(0, event.reply);
                } else if (event.replies != null) {
                    recommendItem.biu.getTopic().getRepliesList().clear();
                    for (TopicReplyBean reply : event.replies) {
                        recommendItem.biu.getTopic().getRepliesList().add(reply);
                        if (recommendItem.biu.getTopic().getRepliesList().size() == 4) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Index 4 refreshes the pk state with true and index 5 with false. Any other index is ignored.
     */
    @Subscribe
    public void pkReplyRefresh(PkJobLaunchEvent event) {
        if (!isAdded() || adapter == null || biuList == null || biuList.size() == 0 || event == null) {
            return;
        }
        if (event.index == 4) {
            adapter.refreshPkState(mListView, event.pkJob, true);
        } else if (event.index == 5) {
            adapter.refreshPkState(mListView, event.pkJob, false);
        }
    }


    /**
     * Only the tab whose position matches jumps to the top and starts an automatic refresh.
     */
    @Subscribe
    public void refreshData(ScrollEvent event) {
        if (position == event.position) {
            mListView.setSelection(0);
            mSwipeRefreshLayout.autoRefresh(true);
        }
    }

    /**
     * Pull-down starts only when the content cannot scroll further up.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }

    /**
     * A null topicJob scrolls to the top 200 ms later through ListTopScroller. Index 100
     * smooth-scrolls up and auto-refreshes. Once attached, the job progress always goes to
     * topicJobsLayout, and both the header and the list are laid out again.
     */
    @Override
    public void showSquareItem(TopicLaunchEvent topicJobEvent) {
        if (!isAdded()) {
            return;
        }
        if (topicJobEvent.topicJob == null) {
            new Handler().postDelayed(new ListTopScroller(this), 200);
        } else if (topicJobEvent.index == 100) {
            mListView.smoothScrollToPosition(0);
            mSwipeRefreshLayout.autoRefresh(true);
        }
        topicJobsLayout.onJobProgress(topicJobEvent);
        headerView.requestLayout();
        mListView.requestLayout();
    }

    /**
     * Shows the home overlay and opens the topic loader for topicName with HomeFragment.instance
     * and 16. The tap is tracked with the topic name appended to the label.
     */
    @Override
    public void showSquareMessage(final String topicName) {
        HomeFragment.instance.showOverlay();
        TopicLoaderImpl.show(getFragmentManager(), HomeFragment.instance, topicName, 16);
        EventTracker.track("categoryClick", "category_square_follow", "广场_关注_话题标签点击_" + topicName);
    }

    /**
     * Re-adds the header if it was removed. The title uses total when type is 0, or the contact
     * count otherwise. Avatar slots are filled in order: with 2 users, slots 0 and 1 load 30 dp
     * thumbnails and slot 2 is hidden. A null user gets an empty URL. A NullPointerException, for
     * example from an unset contactsUserMap, is logged.
     */
    @Override
    public void showSquareUsers(List<UserBean> users, final long total, int type) {
        try {
            if (headerRemoved) {
                mListView.addHeaderView(headerView);
                headerRemoved = false;
            }

            String text = type == 0 ? String.format(getString(R.string.from_network_user_title), total)
                    : String.format(getString(R.string.from_contact_user_title), contactsUserMap.size());
            headerTitle.setText(text);
            for (int i = 0; i < avatarViews.size(); i++) {
                if (users != null && users.size() > i) {
                    String url = users.get(i) != null ? users.get(i).getAvatarUrl() : "";
                    avatarViews.get(i).setVisibility(View.VISIBLE);
                    ThumbnailLoader.create(avatarViews.get(i), url).setAutoRotate(false)
                            .setRequestSize(DensityUtils.dp2px(30.0F), DensityUtils.dp2px(30.0F))
                            .start();
                } else {
                    avatarViews.get(i).setVisibility(View.GONE);
                }
            }
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    /**
     * Replaces the list unless loadingMore is set, then appends the result and notifies the
     * adapter. For a first page only, it caches the list and image sizes for 60*60*24*7 = 604800,
     * the number of seconds in seven days. lastAddTime then takes the last item's add time as the
     * next cursor. A NullPointerException in this block is logged.
     */
    @Override
    public void showSquareImages(List<RecommendItem> recommendItemList, HashMap<Long, TopicImageSizeBean> imageSizeList) {
        stopRefreshing();
        if (!loadingMore) {
            biuList.clear();
            imageSizes.clear();
        }
        try {
            mNoDataPrompt.setVisibility(View.GONE);
            loadedFromCache = false;
            biuList.addAll(recommendItemList);
            imageSizes.putAll(imageSizeList);
            adapter.notifyDataSetChanged();
            if (biuList != null && biuList.size() > 0 && !loadingMore) {
                BeanCache.putBean(biuList, "bean_list_square_follow_biu", 60 * 60 * 24 * 7L);
                if (imageSizes != null && imageSizes.size() > 0) {
                    BeanCache.putBean(imageSizes, "bean_list_square_follow_biu_image_size", 60 * 60 * 24 * 7L);
                }
            }
            lastAddTime = biuList.get(biuList.size() - 1).biu.getAddTime();
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    /**
     * Holds the fragment and the biu explicitly. On completion it reports the share through
     * followHelper with target type 3, the biu id as a string and the platform's code.
     */
    static class BiuShareCallback implements ShareCallback {
        final SquareFollowFragment fragment;
        final BiuBean bean;

        BiuShareCallback(SquareFollowFragment fragment, BiuBean bean) {
            this.fragment = fragment;
            this.bean = bean;
        }

        @Override
        public void onShareCancel(String platform) {
        }

        @Override
        public void onShareComplete(String platform) {
            ShareResultBean shareResultBean = new ShareResultBean();
            shareResultBean.setTargetType(3);
            shareResultBean.setTargetId(Long.toString(bean.getBiuId()));
            shareResultBean.setShareType(ConstellationUtils.getSharePlatformCode(platform));
            shareResultBean.setSupplement("");
            fragment.followHelper.onShareResult(shareResultBean);
        }

        /**
         * Only while the fragment is attached, the failure toast is posted to the UI thread with
         * runOnUiThread.
         */
        @Override
        public void onShareError(String platform, String message) {
            if (fragment.isAdded()) {
                fragment.getActivity().runOnUiThread(new ShareFailToaster(this));
            }
        }

        @Override
        public void onShareStart(String platform) {
        }

        /**
         * Shows the toast with the application context, so it does not need the activity.
         */
        static class ShareFailToaster implements Runnable {
            final SquareFollowFragment.BiuShareCallback outer;

            ShareFailToaster(SquareFollowFragment.BiuShareCallback outer) {
                this.outer = outer;
            }

            @Override
            public void run() {
                CustomToast.makeText(WadoApplication.getInstance(), R.string.hint_send_hammer_success, 0).show();
            }
        }
    }

    /**
     * Posted with a delay by showSquareItem. It moves the list back to its first row.
     */
    static class ListTopScroller implements Runnable {
        final SquareFollowFragment fragment;

        ListTopScroller(SquareFollowFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.mListView.setSelection(0);
        }
    }
}
