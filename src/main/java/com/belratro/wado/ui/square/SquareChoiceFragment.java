/*
 * Shows a refreshable, pageable list of recommended items for one cover, chosen by the coverId
 * taken from the fragment arguments. initViews builds the presenters and the adapter, then 300 ms
 * later asks the ChoicePresenter for the first 10 items. Results arrive in showTopicImages, which
 * either replaces or appends to the shared items and imageSizes collections depending on
 * loadingMore, and records lastBiuId as the cursor for the next page. Pull-down refresh reloads
 * from offset 0 after a 2-second delay, and pull-up loading passes lastBiuId. Otto bus events and
 * presenter callbacks update single rows through the adapter, and onDestroyView detaches all four
 * presenters.
 */
package com.belratro.wado.ui.square;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.FollowEvent;
import com.belratro.wado.common.Bus.event.PkJobLaunchEvent;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.common.Bus.event.ProgressEvent;
import com.belratro.wado.common.Bus.event.SwitchEvent;
import com.belratro.wado.common.Bus.event.TabEvent;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.listener.biu.TopicImageView;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.listener2.BiuCallback;
import com.belratro.wado.listener2.UserStateCallback;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.presenter2.BiuLikePresenterImpl;
import com.belratro.wado.presenter2.BiuSharePresenter2;
import com.belratro.wado.mvp.recommend.ChoicePresenter;
import com.belratro.wado.mvp.recommend.ChoicePresenterImpl;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.HomeFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RefreshAnimationDoujunHeader;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;
import com.belratro.wado.ui.widget.XListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description：精华
 */

public class SquareChoiceFragment extends BaseFragment implements FollowCountView, TopicImageView, UserStateCallback, BiuCallback, XListView.IXListViewListener, PtrHandler {
    /**
     * Also handed to the follow and like presenters in initView.
     */
    private static final String TAG = SquareChoiceFragment.class.getSimpleName();
    SquareRecommendAdapter adapter;
    ChoicePresenter recommendPresenter;
    BiuSharePresenter2 sharePresenter;
    /**
     * items and imageSizes are created once in initView and afterwards only mutated in place. The
     * same instances go to the adapter, so every change is followed by notifyDataSetChanged.
     */
    private List<RecommendItem> items;
    private HashMap<Long, TopicImageSizeBean> imageSizes;
    private PeopleFollowPresenter attentionPresenter;
    private BiuLikePresenter interactionPresenter;
    /**
     * Set to true by onLoadMore and back to false only by a pull-down refresh, so it stays true
     * after an appended page arrives. showTopicImages and removeOverlay use it to choose between
     * clearing and appending.
     */
    boolean loadingMore;
    /**
     * Set in removeOverlay. onRefreshIfNeed does nothing until it is true.
     */
    private boolean initialized;
    /**
     * Paging cursor: the biu id of the last item received. 0 asks for the first page.
     */
    private long lastBiuId = 0;
    long coverId = 0;
    private String coverTitle = "";
    @BindView(R.id.biu_header_home_switcher)
    RippleView mBackRipple;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.no_data_tip_layout)
    RelativeLayout mNoDataPrompt;
    @BindView(R.id.swipe_refresh_layout)
    PtrFrameLayout mSwipeRefreshLayout;
    @BindView(R.id.biu_list_view)
    XListView mBiuListView;

    /**
     * The "coverId" and "coverTitle" keys must match the ones initView reads back.
     */
    public static SquareChoiceFragment newInstance(long coverId, String coverTitle) {
        SquareChoiceFragment f = new SquareChoiceFragment();
        Bundle b = new Bundle();
        b.putLong("coverId", coverId);
        b.putString("coverTitle", coverTitle);
        f.setArguments(b);
        return f;
    }

    /**
     * Needs the bound views, so it runs from initViews. The presenters are created before the
     * adapter because the adapter takes all four of them.
     */
    private void initView() {
        if (getArguments() != null) {
            coverId = getArguments().getLong("coverId");
            coverTitle = getArguments().getString("coverTitle");
        }

        mTitle.setText(coverTitle);
        items = new ArrayList<>();
        imageSizes = new HashMap<>();
        recommendPresenter = new ChoicePresenterImpl(this);
        sharePresenter = new BiuSharePresenter2(this);
        attentionPresenter = new PeopleFollowPresenterImpl(this, TAG);
        interactionPresenter = new BiuLikePresenterImpl(this, TAG);
        adapter = new SquareRecommendAdapter(items, imageSizes, layoutInflater, recommendPresenter, attentionPresenter, sharePresenter, interactionPresenter, this);
        mBiuListView.setAdapter(adapter);
        RefreshAnimationDoujunHeader header = new RefreshAnimationDoujunHeader(getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        mSwipeRefreshLayout.setHeaderView(header);
        // The header is registered both as the header view and as a UI handler, so it receives
        // pull progress and state changes.
        mSwipeRefreshLayout.addPtrUIHandler(header);

        mBiuListView.setXListViewListener(this);
        mSwipeRefreshLayout.setPtrHandler(this);
        // Stops horizontal drags inside the list from starting a pull-down refresh.
        mSwipeRefreshLayout.disableWhenHorizontalMove(true);
        mBiuListView.setPullLoadEnable(true);
        mBiuListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll-state change, including going idle, hides the row icons.
                adapter.setShowItemIcons(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mBackRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Prevent double tap
                if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    return;
                }
                getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Ends both the pull-down and the pull-up indicators and re-enables pull-up loading. Any
     * exception from these calls is logged as a warning and swallowed.
     */
    private void stopRefreshing() {
        try {
            mSwipeRefreshLayout.refreshComplete();
            mBiuListView.stopLoadMore();
            mBiuListView.setPullLoadEnable(true);
        } catch (Exception e) {
            AppLogger.warn(TAG, "", e);
        }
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
        // True only while attached to an activity and visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {
        // Existing rows stay in place. The empty-data prompt appears only when nothing has been
        // loaded.
        stopRefreshing();
        if (items.size() == 0) {
            mNoDataPrompt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFollowCount(long userId, int followCount) {
        // Ignores both arguments and shows the generic request-error string.
        showError(WadoApplication.appContext.getString(R.string.requestError));
    }

    @Override
    public void setFollowed(long userId, boolean followed) {
        // Updates the row for userId in place, then records a tracking event.
        adapter.updateApproveView(mBiuListView, userId, followed);
        EventTracker.track("clickCountFormal", "clickPlace", "广场页_精华页_推荐话题_点赞");
    }

    @Override
    public void showBiuReply(final BiuBean biu, final String _url) {
        EventTracker.track("clickCountFormal", "clickPlace", "广场页_精华页_推荐话题_作品分享");

        final String url;
        // A URL containing "gif" is shared as given. Otherwise the card image is rendered and
        // saved through ImageUtils2, and the returned path is shared.
        if (_url.contains("gif")) {
            //展示的为gif图片
            url = _url;
        } else {
            url = ImageUtils2.saveCardImage(getActivity(), biu, true);
        }
        String image = url;
        String circle = biu.getTopic().getText();
        String weiboShareContent = biu.getTopic().getText() + " 来自 " + biu.getUserInfo().getUserName() + " @demoapp";
        ShareDialog shareDialog = new ShareDialog(getActivity(), image, circle, weiboShareContent,
                biu.getBiuId(), new ShareCallback() {
            @Override
            public void onShareStart(String platform) {
            }

            @Override
            public void onShareComplete(String platform) {
                // The share result carries target type 3, the biu id as a string, the platform
                // code and an empty supplement, and it is reported through sharePresenter.
                ShareResultBean shareResult = new ShareResultBean();
                shareResult.setTargetType(3);
                shareResult.setTargetId(Long.toString(biu.getBiuId()));
                shareResult.setShareType(ConstellationUtils.getSharePlatformCode(platform));
                shareResult.setSupplement("");
                sharePresenter.onShareResult(shareResult);
            }

            @Override
            public void onShareError(String platform, String error) {
                // Only acts while the fragment is added, since getActivity is needed. The toast is
                // posted with runOnUiThread so it shows on the main thread whatever thread
                // delivers the callback.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(WadoApplication.getAppContext(), R.string.share_error,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onShareCancel(String platform) {
            }
        });
        // The loading overlay is hidden before the popup is shown centred over the activity's
        // drawer_layout.
        hideOverlay();
        shareDialog.showSharePopup(getString(R.string.sharePopupTitle), true)
                .showAtLocation((View) getActivity().findViewById(R.id.drawer_layout), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Waits 2000 ms before reloading. A NullPointerException thrown inside the delayed run is
        // printed and ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Resetting loadingMore first makes showTopicImages replace the list. The
                    // request itself asks for offset 0 and 10 items.
                    loadingMore = false;
                    mBiuListView.setPullLoadEnable(true);
                    recommendPresenter.loadChoiceBiu(0, 10, false, coverId);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    @Override
    public void showTopicImageMessage(String topicName) {
        // The fragment manager, HomeFragment.instance, the topic name and 16 are passed straight
        // to TopicLoaderImpl.show.
        TopicLoaderImpl.show(getFragmentManager(), HomeFragment.instance, topicName, 16);
        EventTracker.track("clickCountFormal", "clickPlace", "广场页_精华页_推荐话题_话题标签点击");
        EventTracker.track("categoryClick", "category_square_follow", "广场_精华_话题标签点击_" + topicName);
    }

    @Override
    public void showTopicImages(List<RecommendItem> topicImages, HashMap<Long, TopicImageSizeBean> imageSizes) {
        // With loadingMore false, a first page of 10 replaces everything. After onLoadMore, the
        // next 10 are appended to make 20, and lastBiuId becomes the id of the 20th item.
        stopRefreshing();
        if (!loadingMore) {
            this.items.clear();
            this.imageSizes.clear();
        }
        items.addAll(topicImages);
        this.imageSizes.putAll(imageSizes);
        adapter.notifyDataSetChanged();

        // An empty page leaves lastBiuId and the empty-data prompt unchanged.
        if (topicImages.size() > 0) {
            mNoDataPrompt.setVisibility(View.GONE);
            lastBiuId = topicImages.get(topicImages.size() - 1).biu.getBiuId();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Uses the library default, which allows a pull-down only when the content cannot scroll
        // further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }

    @Override
    public void removeBiu(long topicId) {
        // The guard skips the call when the fragment is detached or nothing is loaded. The adapter
        // then refreshes the share count of the row for topicId.
        if (isAdded() && mBiuListView != null && adapter != null && items != null && items.size() != 0) {
            adapter.refreshShareCount(mBiuListView, topicId);
        }
    }

    @Override
    public void setFollowerCount(long topicId, int commentCount) {
    }

    @Override
    public void setBlocked(long id, boolean state) {
        // Reverts the row for id through the adapter, then records a tracking event.
        adapter.cancelApproveView(mBiuListView, id, state);
        EventTracker.track("clickCountFormal", "clickPlace", "广场页_精华页_推荐话题_取消点赞");
    }

    @Override
    public void showTopicImageCount(long userId) {
        // Opens the user page for userId.
        PeopleDetailsFragment.loadUser(this, userId);
        EventTracker.track("clickCountFormal", "clickPlace", "广场页_精华页_推荐话题_用户头像点击");
    }

    @Override
    public void setTopicImageLiked(long topicId, boolean isTopic) {
        // A topic opens through the overload with -1L and an empty string. Other ids use the
        // single-id overload.
        if (isTopic) {
            TopicDetailFragment.show(this, topicId, -1L, "");
        } else {
            TopicDetailFragment.show(this, topicId);
        }
        EventTracker.track("clickCountFormal", "clickPlace", "广场页_精华页_推荐话题_详情");
    }

    @Override
    public void showToast(String error) {
        // Stops the indicators before the toast so a failed load does not leave a spinner running.
        stopRefreshing();
        CustomToast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadMore() {
        // loadingMore must be set before the request so the reply is appended. If no page has
        // arrived yet, lastBiuId is still 0.
        loadingMore = true;
        recommendPresenter.loadChoiceBiu(lastBiuId, 10, true, coverId);
    }

    @com.squareup.otto.Subscribe
    public void changeApproveState(TimeRangeEvent event) {
        if (isAdded() && mBiuListView != null && adapter != null) {
            // Passes the event's id, playing and end values to the matching row, and only while
            // the fragment and its views exist.
            adapter.refreshApproveCount(mBiuListView, event.id, event.playing, event.end);
        }
    }

    @com.squareup.otto.Subscribe
    public void changeAttentionState(PositionEvent event) {
        if (isAdded() && mBiuListView != null && adapter != null) {
            // Updates the follow state of the row for event.topicId, using the same guard as the
            // other bus handlers.
            adapter.refreshFollowState(mBiuListView, event.topicId, event.selected);
        }
    }

    @com.squareup.otto.Subscribe
    public void changeReplyState(ProgressEvent event) {
        if (isAdded() && mBiuListView != null && adapter != null) {
            // Passes the event's position and duration to the adapter's reply-count refresh.
            adapter.refreshReplyCount(mBiuListView, event.position, event.duration);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.biu_main_square_choice;
    }

    @Override
    protected void initViews() {
        initView();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passes the current loadingMore, which is false unless onLoadMore has already
                // run.
                recommendPresenter.loadChoiceBiu(0, 10, loadingMore, coverId);
            }
        }, 300);
    }

    @Override
    public void showError(String error) {
        CustomToast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
    }

    @com.squareup.otto.Subscribe
    public void deleteTopicRefresh(FollowEvent event) {
        // Removes only the first item whose biu id equals event.userId. The break right after
        // remove ends the for-each loop before the modified list can throw
        // ConcurrentModificationException.
        if (isAdded() && items != null && items.size() != 0 && adapter != null) {
            boolean isUpdate = false;
            for (RecommendItem item : items) {
                if (item != null && item.biu != null) {
                    if (item.biu.getBiuId() == event.userId) {
                        items.remove(item);
                        isUpdate = true;
                        break;
                    }
                }
            }
            if (isUpdate) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void removeOverlay() {
        // When not loading more, the list is replaced by the cached copies stored under the two
        // keys. The cache is used only when both copies are non-null and non-empty; otherwise the
        // list is left empty.
        initialized = true;
        if (!loadingMore) {
            // Show the cached list until fresh data arrives
            items.clear();
            imageSizes.clear();
            // The anonymous TypeToken subclasses capture the full generic types, so the cached
            // JSON is read back with the right element types.
            Type typeBeanList = new TypeToken<List<RecommendItem>>() {
            }.getType();
            Type typeBeanMap = new TypeToken<HashMap<Long, TopicImageSizeBean>>() {
            }.getType();
            List<RecommendItem> tempList = (List<RecommendItem>) BeanCache.getBean("bean_list_choice_recommend_biu", typeBeanList);
            HashMap<Long, TopicImageSizeBean> map = (HashMap<Long, TopicImageSizeBean>) BeanCache.getBean("bean_list_choice_recommend_biu_image_size", typeBeanMap);
            if (tempList != null && map != null && tempList.size() > 0 && map.size() > 0) {
                items.addAll(tempList);
                imageSizes.putAll(map);
            }
            stopRefreshing();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // The list listener is cleared and the presenters are detached before super.onDestroyView.
        mBiuListView.setXListViewListener(null);
        if (recommendPresenter != null) {
            recommendPresenter.detach();
        }
        if (attentionPresenter != null) {
            attentionPresenter.detach();
        }
        if (sharePresenter != null) {
            sharePresenter.detach();
        }
        if (interactionPresenter != null) {
            interactionPresenter.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null) {
            if (hidden) {
                // Hiding releases the row images. Showing stops the indicators and redraws, with a
                // 300 ms delay on small screens.
                adapter.clearImages(mBiuListView);
            } else {
                stopRefreshing();
                if (ConstellationUtils.isSmallScreen()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 300);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onHomeFragmentHiddenChange(SwitchEvent event) {
        // The event's on flag is treated as the hidden state.
        onHiddenChanged(event.on);
    }

    @com.squareup.otto.Subscribe
    public void onRefreshIfNeed(TabEvent tabEvent) {
        // Acts only for tab 0, only after removeOverlay has run and only when the list is empty.
        // autoRefresh then goes through onRefreshBegin.
        if (tabEvent.tab == 0 && initialized) {
            AppLogger.info(TAG, "onRereshIfNeed");
            if (items != null && items.size() == 0) {
                showOverlay();
                mSwipeRefreshLayout.autoRefresh(true);
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void pkReplyRefresh(PkJobLaunchEvent event) {
        // Returns early when the fragment is detached, nothing is loaded or the event is null.
        if (!isAdded() || adapter == null || items == null || items.size() == 0 || event == null) {
            return;
        }

        // Index 4 passes true and index 5 passes false. Any other index is ignored.
        if (event.index == 4) {
            adapter.refreshPkState(mBiuListView, event.pkJob, true);
        } else if (event.index == 5) {
            adapter.refreshPkState(mBiuListView, event.pkJob, false);
        }
    }
}
