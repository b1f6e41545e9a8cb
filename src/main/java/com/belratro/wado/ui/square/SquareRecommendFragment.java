/*
 * Shows a list of recommended feed items under a rotating banner of advertisement entries, with
 * pull-down refresh and pull-up load-more. Setup runs lazily once the views are ready and the
 * fragment is visible to the user: it builds four presenters and an adapter that shares the
 * feedItems and imageSizes collections, then after a short delay asks recommendPresenter for the
 * banner and the first page. Presenter callbacks replace the data on refresh or append it on
 * load-more, depending on the refreshing flag. The last item's recommend time becomes the cursor
 * for the next page. finishRefresh ends both loading indicators. Otto bus events patch single rows
 * through the adapter.
 */
package com.belratro.wado.ui.square;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.Bus.event.FollowEvent;
import com.belratro.wado.common.Bus.event.PkJobLaunchEvent;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.common.Bus.event.ProgressEvent;
import com.belratro.wado.common.Bus.event.ReplyListEvent;
import com.belratro.wado.common.Bus.event.ScrollEvent;
import com.belratro.wado.common.Bus.event.SwitchEvent;
import com.belratro.wado.common.Bus.event.TabEvent;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.listener2.BiuCallback;
import com.belratro.wado.listener2.UserStateCallback;
import com.belratro.wado.listener.biu.AdvertisementView;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.presenter2.BiuLikePresenterImpl;
import com.belratro.wado.presenter2.BiuSharePresenter;
import com.belratro.wado.presenter2.BiuSharePresenter2;
import com.belratro.wado.mvp.recommend.SquareRecommendPresenter;
import com.belratro.wado.mvp.recommend.SquareRecommendPresenterImpl;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.HomeFragment;
import com.belratro.wado.ui.main.event.WebAdvertisementFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.XListView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.ObservableHeaderListView;
import com.belratro.wado.ui.widget.RefreshAnimationDoujunHeader;
import com.belratro.wado.ui.widget.ShareDialog;
import com.belratro.wado.ui.widget.XListViewCommonStickyHeader;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import loopingviewpager.ColorPointHintView;
import loopingviewpager.RollPagerView;

/**
 * Acts as the view for several presenters and as the listener for both the list's load-more and
 * the pull-to-refresh frame, so every result and user gesture comes back into this one object.
 */
public class SquareRecommendFragment extends BaseFragment implements FollowCountView, AdvertisementView,
        UserStateCallback, BiuCallback, XListView.IXListViewListener, PtrHandler {
    static final String TAG = SquareRecommendFragment.class.getSimpleName();
    @BindView(R.id.list)
    ObservableHeaderListView mRecommendListView;

    @BindView(R.id.swipe_refresh)
    PtrFrameLayout mSwipeRefreshLayout;

    /**
     * The list's header holds the banner and the count text. It can be taken out of the list by
     * hideAdvertisementLoading and put back by showAdvertisements.
     */
    XListViewCommonStickyHeader headerView;
    private RollPagerView bannerView;
    TextView countText;

    SquareRecommendPresenter recommendPresenter;
    private PeopleFollowPresenter reportPresenter;
    BiuSharePresenter topicPresenter;
    private BiuLikePresenter praisePresenter;

    /**
     * The adapter holds this same list instance, so it is changed in place and then
     * notifyDataSetChanged is called, instead of assigning a new list.
     */
    private List<RecommendItem> feedItems;
    /**
     * Image sizes keyed by a Long id. The map is shared with the adapter the same way feedItems
     * is.
     */
    private HashMap<Long, TopicImageSizeBean> imageSizes;

    /**
     * Tab index read from the arguments, or -1 until initListView runs. refreshData compares it
     * against ScrollEvent.position.
     */
    private int position = -1;

    private BannerAdapter bannerAdapter;
    List<AdvertisementBean> ads;
    SquareRecommendAdapter adapter;

    /**
     * True while a load-more is in flight, so that incoming results are appended. False after an
     * initial load or a pull-down, so that incoming results replace the list.
     */
    boolean refreshing;
    /**
     * Set when showAdvertisementRetry falls back to cached data, and cleared when fresh data
     * arrives. onRefreshIfNeed only acts while it is true.
     */
    private boolean dataStale;
    /**
     * Remembers that the header was removed, so showAdvertisements adds it back exactly once.
     */
    private boolean headerRemoved;

    /**
     * Paging cursor passed to refreshBiuList on load-more. It holds the recommend time of the last
     * item currently in feedItems.
     */
    private String lastRecommendTime;
    /**
     * The recommendCount from the last data callback. finishRefresh runs the count animation only
     * when this is positive.
     */
    private int totalCount;

    /**
     * Puts the tab position into the Fragment arguments so it survives recreation. For example,
     * newInstance(0) makes initListView set position to 0.
     */
    public static SquareRecommendFragment newInstance(int position) {
        SquareRecommendFragment fragment = new SquareRecommendFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after view binding, because it uses both bound views. The presenters are created
     * before the adapter because the adapter's constructor takes all four.
     */
    private void initListView(){
        if (getArguments() != null) {
            // A missing key gives 0. If there are no arguments at all, position stays -1.
            position = getArguments().getInt("position", 0);
        }

        feedItems = new ArrayList<>();
        imageSizes = new HashMap<>();

        recommendPresenter = new SquareRecommendPresenterImpl(this);
        reportPresenter = new PeopleFollowPresenterImpl(this, this.getClass().getSimpleName());
        topicPresenter = new BiuSharePresenter2(this);
        praisePresenter = new BiuLikePresenterImpl(this, this.getClass().getSimpleName());

        adapter = new SquareRecommendAdapter(feedItems, imageSizes, layoutInflater, recommendPresenter, reportPresenter, topicPresenter, praisePresenter, this);
        mRecommendListView.setAdapter(adapter);

        RefreshAnimationDoujunHeader header = new RefreshAnimationDoujunHeader(getContext());
        // -1 and -2 are the platform values of MATCH_PARENT and WRAP_CONTENT, giving the header
        // full width and its natural height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        mSwipeRefreshLayout.setHeaderView(header);
        // The animated header is installed both as the visible header and as a UI handler, so it
        // receives pull progress and refresh-state callbacks.
        mSwipeRefreshLayout.addPtrUIHandler(header);

        mRecommendListView.setXListViewListener(this);
        mSwipeRefreshLayout.setPtrHandler(this);
        // Stops a mostly horizontal drag, such as swiping the banner pager, from starting a
        // pull-down refresh.
        mSwipeRefreshLayout.disableWhenHorizontalMove(true);
        mRecommendListView.setPullLoadEnable(true);

        mRecommendListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state, including the return to idle, turns item icons off.
                adapter.setShowItemIcons(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Wires up the banner inside the list header. The ads list created here is refilled by
     * showAdvertisements, and onAdClick indexes into it.
     */
    private void initBanner() {
        headerView = mRecommendListView.getHeaderView();
        bannerView = (RollPagerView) headerView.findViewById(R.id.viewPager);
        countText = (TextView) headerView.findViewById(R.id.count_text);
        ads = new ArrayList<>();

        bannerAdapter = new BannerAdapter(this, bannerView);
        bannerView.setAdapter(bannerAdapter, null);
        // A page transition takes 1000 ms, and pages advance every 3500 ms.
        bannerView.setAnimationDurtion(1000);
        bannerView.setPlayDelay(3500);
        // The page indicator uses two color resources for its dots, 5 dp in size, with 6 dp of
        // bottom padding.
        bannerView.setHintView(new ColorPointHintView(getContext(),
                getResources().getColor(R.color.coffee),
                getResources().getColor(R.color.grayish),
                DensityUtils.dp2px(5)));
        bannerView.setHintPadding(0, 0, 0, DensityUtils.dp2px(6));
    }

    /**
     * Makes sure the collapse in onAnimationEnd happens once per expansion. finishRefresh resets
     * it to false each time it expands the banner.
     */
    boolean bannerShrunk = false;
    /**
     * Set true only when a pull-down refresh begins and false when a load-more starts, so the
     * count animation follows pull-down refreshes only.
     */
    boolean bannerPending = false;

    /**
     * Any exception thrown here is logged under TAG instead of being passed to the caller.
     */
    private void finishRefresh() {
        try {
            if (bannerPending && totalCount > 0) {
                countText.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The container grows to 182 dp, which is 27 dp above the normal 155 dp, to fit
                // the count text. The frame then slides up by those same 27 dp.
                layoutParams.height = DensityUtils.dp2px(182);
                headerView.bannerContainer.setLayoutParams(layoutParams);
                bannerShrunk = false;
                // After 3000 ms the frame eases up 27 dp over 500 ms, using a decelerate factor of
                // 3, which scrolls the count row out of view.
                mSwipeRefreshLayout.animate().translationY(-DensityUtils.dp2px(27)).setStartDelay(3000).setInterpolator(new DecelerateInterpolator(3)).setDuration(500).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!bannerShrunk) {
                            // The frame snaps back to 0 while the container drops the same 27 dp
                            // back to 155 dp, so the visible content should stay where it is and
                            // only the count row goes away.
                            mSwipeRefreshLayout.animate().translationY(0).setStartDelay(0).setDuration(0).start();
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.height = DensityUtils.dp2px(155);
                            headerView.bannerContainer.setLayoutParams(layoutParams);
                            countText.setVisibility(View.GONE);
                            bannerShrunk = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();
            }

            mSwipeRefreshLayout.refreshComplete();
            mRecommendListView.stopLoadMore();
            // Load-more is turned back on after every refresh. clearState turns it off again
            // straight after calling this method.
            mRecommendListView.setPullLoadEnable(true);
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
        // True only while the fragment has an activity and is visible.
        return getActivity() != null && this.isVisible();
    }

    /**
     * Called when no more items can be loaded. It ends loading and disables pull-up. The toast
     * appears only when more than one page is held; with a page size of 20, 25 items show the
     * toast and 20 items do not.
     */
    @Override
    public void clearState() {
        finishRefresh();
        mRecommendListView.setPullLoadEnable(false);
        if (feedItems != null && feedItems.size() > recommendPresenter.getPageSize()) {
            CustomToast.makeText(getActivity(), R.string.error_toast_can_not_load_more_recommend, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFollowCount(long userId, int count) {
        // Shows the same message whatever the user id and count are.
        showError(WadoApplication.appContext.getString(R.string.msg_action_detect_followed));
    }

    @Override
    public void setFollowerCount(long userId, int count) {}

    @Override
    public void setFollowed(long userId, boolean followed) {
        adapter.updateApproveView(mRecommendListView, userId, followed);
    }

    @Override
    public void setBlocked(long userId, boolean blocked) {
        adapter.cancelApproveView(mRecommendListView, userId, blocked);
    }


    @Override
    public void showAdvertisement(AdvertisementBean advertisement) {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.fragment_container, WebAdvertisementFragment.newInstance(advertisement), HomeFragment.instance, "", 0);
    }

    @Override
    public void showBiuReply(BiuBean biu, String shareUrl) {
        // URLs containing "gif" are shared as they are. Otherwise a card image for the biu is
        // saved and the value returned by saveCardImage is shared instead.
        String fileName = shareUrl.contains("gif") ? shareUrl : ImageUtils2.saveCardImage(getActivity(), biu, true);
        String shareTitle = biu.getTopic().getText();
        String shareContent = biu.getTopic().getText() + " 来自 " + biu.getUserInfo().getUserName() + " @示例app";
        ShareDialog dialog = new ShareDialog(getActivity(), fileName, shareTitle, shareContent, biu.getBiuId(), new ShareCallbackHandler(this, biu));
        dialog.showSharePopup(getString(R.string.from_square_share_msg), true)
                .showAtLocation((View) getActivity().findViewById(R.id.main_layout), Gravity.CENTER, 0, 0);

        hideOverlay();
    }

    /**
     * Restores the header if needed and resets every banner height to 155 dp. The list's header
     * height, the header's banner height, the banner view and its container are all kept equal
     * here.
     */
    @Override
    public void showAdvertisements(List<AdvertisementBean> advertisements) {
        if (headerRemoved) {
            mRecommendListView.addHeaderView(headerView);
            headerRemoved = false;
        }

        mRecommendListView.headerHeight = DensityUtils.dp2px(155);
        headerView.bannerHeight = DensityUtils.dp2px(155);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.height = DensityUtils.dp2px(WadoApplication.appContext, 155);
        bannerView.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.height = DensityUtils.dp2px(155);
        headerView.bannerContainer.setLayoutParams(params2);

        // With exactly one entry, the page indicator is removed.
        if (advertisements.size() == 1) bannerView.setHintView(null);
        AppLogger.info(TAG, "get ads success.");
        // The ads are copied only while the fragment is attached. The layout changes above run
        // either way.
        if (isAdded()) {
            ads.clear();
            ads.addAll(advertisements);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives a page of feed items. If refreshing is true, the page is appended: for example, 20
     * existing items plus 20 new ones make 40. Otherwise the old items are cleared first.
     */
    @Override
    public void showAdvertisementImages(List<RecommendItem> biusToAdd, HashMap<Long, TopicImageSizeBean> sizes, int recommendCount) {
        // The count text changes only for positive counts, but totalCount is stored even when it
        // is 0, and a 0 stops finishRefresh from animating.
        if (recommendCount > 0) {
            countText.setText(String.format(getString(R.string.recommend_count), recommendCount));
        }

        totalCount = recommendCount;
        // Runs before the merge, so finishRefresh sees the totalCount just stored.
        finishRefresh();

        //clean old data in pull down refresh action.
        if (!refreshing) {
            feedItems.clear();
            imageSizes.clear();
        }

        dataStale = false;
        feedItems.addAll(biusToAdd);
        imageSizes.putAll(sizes);

        if (feedItems.size() > 0) {
            // Only the last item's time matters, because the next load-more continues from there.
            lastRecommendTime = feedItems.get(feedItems.size() - 1).biu.getRecommendTime();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAdvertisementMessage(String topicName) {
        HomeFragment.instance.closeAllPopups();
        TopicLoaderImpl.show(getFragmentManager(), HomeFragment.instance, topicName, 18);
        EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场_推荐_Banner_话题标签点击");
        EventTracker.trackEvent("categoryClick", "category_square_recommend", "广场_推荐_Banner_话题标签点击_" + topicName);
    }

    @Override
    public void showAdvertisementError(String topicName) {
        HomeFragment.instance.closeAllPopups();
        TopicLoaderImpl.show(getFragmentManager(), HomeFragment.instance, topicName, 17);
        EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场_推荐_话题标签点击");
        EventTracker.trackEvent("categoryClick", "category_square_recommend", "广场_推荐_话题标签点击_" + topicName);
    }

    @Override
    public void showToast(String message) {
        finishRefresh();
        CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removeBiu(long biuId) {
        // Asks the adapter to refresh the share count on the row for biuId. Nothing happens if the
        // fragment is detached or the list is empty.
        if (isAdded() && mRecommendListView != null && adapter != null && feedItems != null && feedItems.size() != 0) {
            adapter.refreshShareCount(mRecommendListView, biuId);
        }
    }

    @Override
    public void setAdvertisementLiked(long biuId, boolean liked) {
        // When liked is true, the detail page opens with the extra arguments -1L and an empty
        // string; otherwise the short form is used.
        if (liked) {
            TopicDetailFragment.open(this, biuId, -1L, "");
        } else {
            TopicDetailFragment.open(this, biuId);
        }
    }

    @Override
    public void setAdvertisementCount(long userId) {
        //view personal detail information
        PeopleDetailsFragment.loadUser(this, userId);
    }

    /**
     * Sets refreshing to true so the result is appended, and clears bannerPending so finishRefresh
     * skips the count animation. The cursor is the last item's recommend time.
     */
    @Override
    public void onLoadMore() {
        refreshing = true;
        bannerPending = false;
        if (feedItems != null) {
            recommendPresenter.refreshBiuList(lastRecommendTime, true);
        }
    }

    /**
     * Left empty because pull-down refresh goes through onRefreshBegin on the PtrFrameLayout, not
     * through this list callback.
     */
    @Override
    public void onRefresh() {}

    /**
     * Like the other bus handlers here, it ignores the event while the fragment is detached or the
     * list or adapter is missing, and passes the event's fields straight to the adapter's row
     * update.
     */
    @Subscribe
    public void changeApproveState(TimeRangeEvent timeRangeEvent) {
        if (isAdded() && mRecommendListView != null && adapter != null) {
            adapter.refreshApproveCount(mRecommendListView, timeRangeEvent.id, timeRangeEvent.playing, timeRangeEvent.end);
        }
    }

    @Subscribe
    public void changeAttentionState(PositionEvent positionEvent) {
        if (isAdded() && mRecommendListView != null && adapter != null) {
            adapter.refreshFollowState(mRecommendListView, positionEvent.topicId, positionEvent.selected);
        }
    }

    @Subscribe
    public void changeReplyState(ProgressEvent progressEvent) {
        if (isAdded() && mRecommendListView != null && adapter != null) {
            adapter.refreshReplyCount(mRecommendListView, progressEvent.position, progressEvent.duration);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_recommend;
    }

    @Override
    protected void initViews() {
        // onLazyLoad also needs userVisible, so the list may not be built yet when this call
        // returns.
        viewReady = true;
        onLazyLoad();
    }


    /**
     * Removes only the first item whose biu id equals the event's userId.
     */
    @Subscribe
    public void deleteTopicRefresh(FollowEvent followEvent) {
        if (isAdded() && feedItems != null && feedItems.size() != 0 && adapter != null) {
            boolean isDelete = false;
            for (RecommendItem recommendItem : feedItems) {
                if (recommendItem != null && recommendItem.biu != null && recommendItem.biu.getBiuId() == followEvent.userId) {
                    feedItems.remove(recommendItem);
                    isDelete = true;
                    // The break right after the removal is required: continuing the for-each loop
                    // over a list just modified would throw ConcurrentModificationException.
                    break;
                }
            }

            if (isDelete) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The actual reload is posted 2000 ms later. It marks the load as a replacing one and asks for
     * the count animation, then reloads the recommendation and the list from a null cursor, unlike
     * load-more, which passes lastRecommendTime.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshing = false;
                    bannerPending = true;
                    recommendPresenter.reloadRecommend(false);
                    recommendPresenter.refreshBiuList(null, false);
                    mRecommendListView.setPullLoadEnable(true);
                } catch (NullPointerException e) {
                    // A NullPointerException during the delayed reload is logged instead of
                    // crashing.
                    AppLogger.warn(TAG, "", e);
                }
            }
        }, 2000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default check, which allows a pull-down only when the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }@Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }public void onAdClick(int position) {
        // Acts only when the position is inside ads and the entry's ad id is positive. For
        // example, type 2 with value "123" calls updateFollowState(123, -1, false).
        if (ads != null && ads.size() > position && ads.get(position).getAdId() > 0) {
            switch ((int) ads.get(position).getType()) {
                case 0:
                    recommendPresenter.openAdvertisement(ads.get(position));
                    break;
                case 2:
                    // For types 2 and 4, getValue must parse as a long; otherwise Long.parseLong
                    // throws NumberFormatException.
                    recommendPresenter.updateFollowState(Long.parseLong(ads.get(position).getValue()), -1, false);
                    break;
                case 4:
                    recommendPresenter.openUser(Long.parseLong(ads.get(position).getValue()));
                    break;
                case 5:
                    // Type 5 is accepted and does nothing. Any type not listed is logged as an
                    // error.
                    break;
                case 7:
                    recommendPresenter.openBannerLink(ads.get(position));
                    break;
                default:
                    AppLogger.error(TAG, "unkown ad type[" + ads.get(position).getType() + "]");
                    break;
            }
        } else {
            AppLogger.info(TAG, "no ad data.");
        }
    }

    /**
     * Proceeds only when both viewReady and userVisible are true. Each call that gets past both
     * checks rebuilds the list, presenters, adapter and banner.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (!viewReady) {
            return;
        }

        if (!userVisible) {
            return;
        }
        initListView();
        initBanner();
        showLoading();

        // After 500 ms it loads the banner with an ad name built from the category string, then
        // reloads the recommendation and the list from a null cursor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recommendPresenter.loadBiuList(UserSession.buildAdName(WadoApplication.getInstance().getString(R.string.category_square_recommend)));
                recommendPresenter.reloadRecommend(true);
                recommendPresenter.refreshBiuList(null, false);
            }
        }, 500);

        // This is set before the delayed loads run, so the first page replaces the list instead of
        // being appended.
        refreshing = false;
    }

    /**
     * Marks the data as stale. Unless a load-more is in flight, it replaces the list with cached
     * items and sizes; the cache is used only when both are non-null and non-empty, otherwise the
     * list is left empty.
     */
    @Override
    public void showAdvertisementRetry() {
        dataStale = true;
        if (!refreshing) {
            feedItems.clear();
            imageSizes.clear();

            // Gson TypeToken keeps the generic element types, which BeanCache.getBean is given so
            // it can rebuild typed collections.
            Type feedType = new TypeToken<List<RecommendItem>>() {}.getType();
            Type imageType = new TypeToken<HashMap<Long, TopicImageSizeBean>>() {}.getType();
            List<RecommendItem> sizess = (List<RecommendItem>) BeanCache.getBean("bean_list_square_recommend_biu", feedType);

            HashMap<Long, TopicImageSizeBean> sizeMap = (HashMap<Long, TopicImageSizeBean>) BeanCache.getBean("bean_list_square_recommend_biu_image_size", imageType);
            if (sizess != null && sizeMap != null && sizess.size() > 0 && sizeMap.size() > 0) {
                feedItems.addAll(sizess);
                imageSizes.putAll(sizeMap);
            }

            finishRefresh();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideAdvertisementLoading() {
        // The flag lets showAdvertisements add the header back later.
        headerRemoved = true;
        mRecommendListView.removeHeaderView(headerView);

    }

    @Override
    public void removeOverlay() {
        finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each presenter is detached only if it exists; they are all null if onLazyLoad never got
        // past its checks.
        if (recommendPresenter != null) {
            recommendPresenter.detach();
        }

        if (reportPresenter != null) {
            reportPresenter.detach();
        }

        if (topicPresenter != null) {
            topicPresenter.detach();
        }

        if (praisePresenter != null) {
            praisePresenter.detach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null) {
            // Images are cleared while the fragment is hidden. When it is shown again, loading is
            // ended and the list redrawn, 300 ms later on small screens.
            if (hidden) {
                adapter.clearImages(mRecommendListView);
            } else {
                finishRefresh();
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

    @Subscribe
    public void onHomeFragmentHiddenChange(SwitchEvent switchEvent) {
        // The event's on value is passed on as the hidden flag.
        onHiddenChanged(switchEvent.on);
    }

    @Subscribe
    public void onRefreshIfNeed(TabEvent tabEvent) {
        // Acts only for tab 0 while the data is stale. An empty banner is reloaded after 300 ms.
        // An empty list shows the overlay and starts an automatic pull-down, which goes through
        // onRefreshBegin.
        if (tabEvent.tab == 0 && dataStale) {
            AppLogger.info(TAG, "onRereshIfNeed");
            if (ads != null && ads.size() == 0) {
                new Handler().postDelayed(new BiuListReloader(this), 300);
            }

            if (feedItems != null && feedItems.size() == 0) {
                showOverlay();
                mSwipeRefreshLayout.autoRefresh(true);
            }
        }
    }

    @Subscribe
    public void onRefreshTopicReplyListEvent(ReplyListEvent replyListEvent) {
        // Every item whose biu id matches is updated. A single reply is put at the front;
        // otherwise the replies are replaced with at most 4, so 6 incoming replies keep the first
        // 4.
        if (isAdded() && mRecommendListView != null && adapter != null && feedItems != null && feedItems.size() != 0) {
            for (RecommendItem recommendItem : feedItems) {
                if (recommendItem.biu != null && recommendItem.biu.getBiuId() == replyListEvent.topicId) {
                    if (replyListEvent.single && replyListEvent.reply != null) {
                        recommendItem.biu.getTopic().getRepliesList().add(0, replyListEvent.reply);
                    } else if (replyListEvent.replies != null) {
                        recommendItem.biu.getTopic().getRepliesList().clear();
                        for (TopicReplyBean reply : replyListEvent.replies) {
                            recommendItem.biu.getTopic().getRepliesList().add(reply);
                            if (recommendItem.biu.getTopic().getRepliesList().size() == 4) break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void pkReplyRefresh(PkJobLaunchEvent event) {
        if (isAdded() && adapter != null && feedItems != null && feedItems.size() != 0 && event != null) {
            // Index 4 passes true and index 5 passes false to refreshPkState. Any other index is
            // ignored.
            if (event.index == 4) {
                adapter.refreshPkState(mRecommendListView, event.pkJob, true);
            } else if (event.index == 5) {
                adapter.refreshPkState(mRecommendListView, event.pkJob, false);
            }
        }
    }

    @Subscribe
    public void refreshData(ScrollEvent event) {
        // Only the tab whose position matches the event scrolls back to the top and starts a
        // pull-down refresh.
        if (position == event.position) {
            mRecommendListView.scrollToPosition(0);
            mSwipeRefreshLayout.autoRefresh(true);
        }
    }

    /**
     * A delayed task posted by onRefreshIfNeed. It reloads the banner with the city value, with
     * the unknown_city string as its argument, instead of the category-based name used in
     * onLazyLoad.
     */
    static class BiuListReloader implements Runnable {
        final SquareRecommendFragment fragment;

        BiuListReloader(SquareRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            this.fragment.recommendPresenter.loadBiuList(UserSession.getCity(WadoApplication.getInstance().getString(R.string.unknown_city)));
        }
    }
}
