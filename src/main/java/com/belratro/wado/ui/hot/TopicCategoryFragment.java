/*
 * Shows one topic category's posts as a paged, pull-to-refresh list that switches between a
 * two-column grid and a single-column big-image list. onCreate reads the arguments written by
 * newInstance. Once the view is ready and the fragment is user-visible, onLazyLoad builds the
 * presenters, both adapters and the click listeners, and issues the first request. Both adapters
 * share topicList and imageSizeMap; showTopicBius appends each page and advances the cursor
 * lastBiuId, which onLoadMore and onRefresh pass back to requestBiu. Otto @Subscribe handlers
 * patch single rows in whichever adapter matches viewMode.
 */
package com.belratro.wado.ui.hot;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.squareup.otto.Subscribe;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.PkJobLaunchEvent;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.Bus.event.ProgressEvent;
import com.belratro.wado.common.Bus.event.VisibilityEvent;
import com.belratro.wado.common.Bus.event.MessageEvent;
import com.belratro.wado.common.Bus.event.PageEvent;
import com.belratro.wado.common.Bus.event.FollowEvent;
import com.belratro.wado.common.Bus.event.ReplyListEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.dialog.BiuPresenter;
import com.belratro.wado.dialog.BiuPresenterImpl;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.listener.category.TopicView;
import com.belratro.wado.listener2.BiuCallback;
import com.belratro.wado.listener2.UserStateCallback;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.presenter2.BiuLikePresenterImpl;
import com.belratro.wado.presenter2.BiuSharePresenter;
import com.belratro.wado.presenter2.BiuSharePresenter2;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.LoadListener;
import com.belratro.wado.ui.widget.OnItemClickListener;
import com.belratro.wado.ui.widget.OnLoadListener;
import com.belratro.wado.ui.widget.RefreshRecyclerViewLayout;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicCategoryFragment extends BaseFragment implements View.OnClickListener,
        TopicView, FollowCountView, UserStateCallback, BiuCallback, OnLoadListener, LoadListener {

    private static final String TAG = TopicCategoryFragment.class.getSimpleName();

    /**
     * The four presenters are created together in initPresenters and detached in onDestroyView,
     * and they stay null until the fragment has been lazily loaded.
     */
    BiuPresenter topicPresenter;
    BiuSharePresenter userPresenter;
    private PeopleFollowPresenter logPresenter;
    private BiuLikePresenter replyPresenter;



    /**
     * Both adapters share this one backing list, so any add, remove or clear must be followed by a
     * notify on the adapters.
     */
    List<BiuBean> topicList;
    TopicCategoryAdapter adapter;
    /**
     * Image sizes keyed by the Long keys of the presenter's map, shared by both adapters; entries
     * are only merged in with putAll and never cleared.
     */
    private HashMap<Long, TopicImageSizeBean> imageSizeMap;
    TopicCategoryBigImageAdapter bigImageAdapter;
    /**
     * 0 selects the two-column staggered grid with adapter; any other value selects the
     * single-column list with bigImageAdapter.
     */
    public int viewMode = 0;
    String category = "";
    private long categoryType;

    int hotType;

    String city;

    private String cityName = "";

    /**
     * Paging cursor where 0 means the first page. For hotType 1 it holds the id of the last loaded
     * item, otherwise a page counter. Replies are accepted only when their startId equals it.
     */
    private long lastBiuId = 0;

    String weekStartTime;
    String weekEndTime;

    /**
     * Set in initPresenters: 2 when hotType is 1, otherwise 1.
     */
    int sortType = 1;

    @BindView(R.id.topic_image_list)
    CustomRecyclerView mTopicImageList;
    @BindView(R.id.img_empty_view)
    LinearLayout mEmptyView;

    @BindView(R.id.refresh_view)
    RefreshRecyclerViewLayout mSwipeRefreshLayout;

    /**
     * When true, initPresenters removes the refresh layout's top margin.
     */
    private boolean isInner;

    /**
     * Builds the fragment with its argument bundle; the second overload adds isInner, which
     * otherwise defaults to false in onCreate.
     */
    public static TopicCategoryFragment newInstance(String category, long caetegoryType, int hotType, String city, int currentPage) {
        TopicCategoryFragment fragment = new TopicCategoryFragment();
        Bundle b = new Bundle();
        b.putString("category", category);
        b.putLong("categoryType", caetegoryType);
        b.putInt("hotType", hotType);
        b.putString("city", city);
        b.putInt("currentPage", currentPage);

        fragment.setArguments(b);
        return fragment;
    }

    public static TopicCategoryFragment newInstance(String category, long caetegoryType, int hotType, String city, boolean isInner, int currentPage) {
        TopicCategoryFragment fragment = new TopicCategoryFragment();
        Bundle b = new Bundle();
        b.putString("category", category);
        b.putLong("categoryType", caetegoryType);
        b.putInt("hotType", hotType);
        b.putString("city", city);

        b.putBoolean("isInner", isInner);

        b.putInt("currentPage", currentPage);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Marks the view as ready and retries the lazy load, which initializes only when the fragment
     * is also user-visible.
     */
    @Override
    protected void initViews() {
        viewReady = true;
        onLazyLoad();
    }

    /**
     * Set when a first-page reply is empty and cleared by any accepted non-empty page;
     * onTopicCategoryRefresh retries loading only while it is true.
     */
    private boolean isEmpty;



    private void initPresenters() {

        // from is passed to the like presenter: hotType 1 maps to "latestTopic" and any other
        // value to "hottestTopic".
        String from = hotType == 1 ? "latestTopic" : "hottestTopic";
        topicPresenter = new BiuPresenterImpl(this, hotType);
        userPresenter = new BiuSharePresenter2(this);
        logPresenter = new PeopleFollowPresenterImpl(this, this.getClass().getSimpleName());
        replyPresenter = new BiuLikePresenterImpl(this, from);
        sortType = hotType == 1 ? 2 : 1;
        computeWeekRange();

        // Both adapters receive the same list and map instances, so data appended in showTopicBius
        // is visible to whichever adapter is attached.
        topicList = new ArrayList();
        imageSizeMap = new HashMap<Long, TopicImageSizeBean>();
        adapter = new TopicCategoryAdapter(topicList, imageSizeMap, this, replyPresenter);
        bigImageAdapter = new TopicCategoryBigImageAdapter(topicList, imageSizeMap, topicPresenter, logPresenter, userPresenter, replyPresenter, (BaseFragment) this.getParentFragment());
        mTopicImageList.setItemAnimator(new DefaultItemAnimator());
        mSwipeRefreshLayout.setChildView(mTopicImageList);
        updateLayoutManager();

        // A categoryType of -1 first asks the presenter for the topic itself. Other types resolve
        // the city and request the first page directly.
        if (categoryType == -1) {
            showOverlay();
            topicPresenter.loadTopicBiu(category, hotType);
        } else {
            resolveCity();
            loadInitialData();
        }

        // In the non -1 branch this fallback runs after loadInitialData, but the first-page
        // request is posted 300 ms later and reads city when it runs, so it still gets the
        // recommended city when the resolved one was empty.
        if (city == null || city.equals("")) {
            city = WadoApplication.getAppContext().getString(R.string.recommend_city);
        }

        // The cast assumes the refresh layout sits in a RelativeLayout; inner instances drop its
        // top margin.
        if (isInner) {
            ((RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams()).topMargin = 0;
        }

    }

    private void initListeners() {
        mSwipeRefreshLayout.setOnLoadListener(this);
        adapter.setListener(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View v, Object item) {

                        // Taps are handled only when ConstellationUtils.isRapidDuplicateTap
                        // returns false for the tapped view's id.
                        if (!ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                            long biuId = -1L;
                            // With no item, the id comes from the clicked view's layout position
                            // in topicList, and a negative position drops the tap. A non-BiuBean
                            // item yields -1, which is still passed to TopicDetailFragment.open.
                            if (item == null && mTopicImageList != null) {
                                int position = mTopicImageList.getChildLayoutPosition(v);
                                if(position<0) return;
                                biuId = topicList.get(position).getBiuId();
                            } else {
                                biuId = item instanceof BiuBean ? ((BiuBean) item).getBiuId() : -1;
                            }


                            TopicDetailFragment.open((BaseFragment) getParentFragment(), biuId);
                            EventTracker.onEvent("clickCountFormal", "clickPlace",
                                    "发现_话题标签_话题_作品点击");
                        }

            }
        });
        // Same id resolution as the grid listener, so taps behave identically in both view modes.
        bigImageAdapter.setItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item) {

                        if (!ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                            long biuId = -1L;
                            if (item == null && mTopicImageList != null) {
                                int position = mTopicImageList.getChildLayoutPosition(v);
                                if(position<0) return;
                                biuId = topicList.get(position).getBiuId();
                            } else {
                                biuId = item instanceof BiuBean ? ((BiuBean) item).getBiuId() : -1;
                            }


                            TopicDetailFragment.open((BaseFragment) getParentFragment(), biuId);
                            EventTracker.onEvent("clickCountFormal", "clickPlace", "发现_话题标签_话题_作品点击");
                        }

            }
        });
    }

    /**
     * Stops both the pull-to-refresh and the load-more indicators. Exceptions are printed and
     * swallowed, so callers can use it even when the layout is unavailable.
     */
    private void finishRefreshing() {
        try {
            mSwipeRefreshLayout.setDataRefreshing(false);
            mSwipeRefreshLayout.setLoading(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Traces: "" splits into one empty element, so city comes from UserSession; "Shanghai" gives
     * one element and is used as is; "A,B" gives two elements and city is left unchanged.
     */
    private void resolveCity() {
        List cityList = Arrays.asList(cityName.split(","));
        if (cityList.size() == 1) {
            if (((String) cityList.get(0)).equals("")){
                city = UserSession.getCity();
            }else {
                city = cityName;
            }
        } else if (cityList.size() > 1) {

        }
    }

    /**
     * Adapter and layout manager are swapped together, so the grid stays paired with adapter and
     * the linear list with bigImageAdapter. The notify afterwards rebinds rows from the shared
     * list.
     */
    private void updateLayoutManager() {
        if (viewMode == 0) {
            mTopicImageList.setAdapter(adapter);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mTopicImageList.setLayoutManager(manager);
            adapter.notifyDataSetChanged();
        } else {
            mTopicImageList.setAdapter(bigImageAdapter);
            LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
            mTopicImageList.setLayoutManager(manager2);
            bigImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any nonzero mode goes back to 0, so toggling always lands on one of the two modes
     * updateLayoutManager handles.
     */
    private void toggleViewMode() {
        if (viewMode != 0)
            viewMode = 0;
        else
            viewMode = 1;

    }

    // Start and end of the current week, Monday through Sunday
    private void computeWeekRange() {
        Calendar c = Calendar.getInstance();
        // Calendar numbers Sunday 1 through Saturday 7; this remaps to Monday 1 through Sunday 7,
        // so Wednesday 4 becomes 3 and Sunday 1 becomes 7.
        int week = c.get(Calendar.DAY_OF_WEEK);
        if (week != 1)
            week -= 1;
        else
            week = 7;
        // Subtracting week - 1 days lands on Monday: Wednesday gives day - 2 and Sunday gives day
        // - 6. A result of zero or less rolls back into the previous month because Calendar is
        // lenient by default.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - week + 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        AppLogger.info(TAG, "week hot start time : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
        weekStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
        // Six days after Monday is Sunday, and the end is set to 23:59:59. The millisecond value
        // is not part of the formatted string.
        c.add(Calendar.DAY_OF_MONTH, 6);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.MILLISECOND, 59);
        // Both bounds use the default time zone and are passed as strings to every requestBiu
        // call.
        weekEndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());

    }

    /**
     * The first page (cursor 0) is requested after a 300 ms delay with the overlay shown, while
     * any later cursor is requested at once. The Runnable reads the fields when it runs, so
     * changes made during the delay apply.
     */
    private void loadInitialData() {

        if (lastBiuId == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOverlay();
                    topicPresenter.requestBiu(0, sortType, weekStartTime, weekEndTime, city, category, hotType);

                }
            }, 300);
        } else
            topicPresenter.requestBiu(lastBiuId, sortType, weekStartTime, weekEndTime, city, category, hotType);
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
        // Active only while attached to an activity and visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {
        try {
            hideOverlay();
            mTopicImageList.setPullLoadEnable(false);
            finishRefreshing();
            // Both branches test the same size, so in view mode 0 or 1 the "all loaded" toast
            // appears only when more than 20 items are listed.
            if ((viewMode == 1 && topicList.size() > 20) || (viewMode == 0 && topicList.size() > 20))
                CustomToast.makeText(WadoApplication.getAppContext(), R.string.network_all_loaded, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            // A NullPointerException, for example from views not yet bound, is logged instead of
            // propagated.
            AppLogger.warn(TAG, "", e);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor first makes showTopicBius accept the reply as a first page and
        // clear the old list.
        lastBiuId = 0;
        topicPresenter.requestBiu(0, sortType, weekStartTime, weekEndTime, city, category, hotType);

    }

    @Override
    public void setFollowCount(long biuId, int count) {
        // Shows the access error toast whatever the id and count.
        showError(WadoApplication.appContext.getString(R.string.access_response_error));
    }

    @Override
    public void setFollowed(long followerId, boolean isFollowed) {
        // Only the adapter of the current view mode is updated.
        if (viewMode == 1) {
            bigImageAdapter.markCollected(mTopicImageList, followerId, isFollowed);
        } else {
            adapter.onLikeAdded(mTopicImageList, followerId, isFollowed);
        }
    }

    @Override
    public void setFollowerCount(long matchId, int count) {

    }

    @Override
    public void setBlocked(long topicId, boolean isBlocked) {
            // Mirrors setFollowed: the big-image adapter unmarks the row, and the grid adapter
            // removes the like.
            if (viewMode == 1) {
                bigImageAdapter.markUncollected(mTopicImageList, topicId, isBlocked);
            } else {
                adapter.onLikeRemoved(mTopicImageList, topicId, isBlocked);
            }

    }

    @Override
    public void showBiuReply(BiuBean biuBean, String imagePath) {
        String shareImagePath = "";
        // Paths containing "gif" are shared as they are. Any other path is replaced by a card
        // image rendered from the bean by ImageUtils2.saveCardImage.
        if (imagePath.contains("gif")) {
            shareImagePath = imagePath;
        } else {
            shareImagePath = ImageUtils2.saveCardImage(getActivity(), biuBean, true);
        }

        String content = biuBean.getTopic().getText();
        // The share text is the topic text followed by the author's user name and the app tag.
        String shareUrl = biuBean.getTopic().getText() + " 来自 " + biuBean.getUserInfo().getUserName() + " @示例app";

        final ShareDialog shareDialog = new ShareDialog(getActivity(), shareImagePath, content, shareUrl, biuBean.getBiuId(),
                new BiuShareCallback(this, biuBean));

        hideOverlay();
        // The popup is centered on the activity's container view, so the fragment must be
        // attached.
        View rootView = getActivity().findViewById(R.id.container);

        shareDialog.showSharePopup(getString(R.string.biu_share_tip), true).showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    @Override
    public void showCategory(CategoryBean categoryBean) {
        try {

            // Both branches restart paging from 0, but only a non-null category first fills an
            // empty city with the recommended city. A NullPointerException is swallowed.
            if (categoryBean == null) {
                lastBiuId = 0;
                topicPresenter.requestBiu(0, sortType, weekStartTime, weekEndTime, city, category, hotType);
            } else {
                if (city == null || city.equals("")) {
                    city = WadoApplication.getAppContext().getString(R.string.recommend_city);
                }
                lastBiuId = 0;
                topicPresenter.requestBiu(0, sortType, weekStartTime, weekEndTime, city, category, hotType);
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void showTopicBius(List<BiuBean> topicBeans, Map<Long, TopicImageSizeBean> imageSizeBeanMap, long startId) {
        // Replies whose startId no longer matches the cursor, such as an older page arriving after
        // a refresh reset it to 0, are dropped without any UI change.
        if (startId == lastBiuId) {
            if (startId == 0) {
                topicList.clear();
                // An empty first page shows the empty view and hides the list. It returns before
                // the overlay is hidden, the indicators are stopped or the cursor moves, so
                // lastBiuId stays 0.
                if (topicBeans.size() == 0) {
                    isEmpty = true;
                    mEmptyView.setVisibility(View.VISIBLE);
                    mTopicImageList.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
            }
            // Counts are taken before the append so the range notify is correct: with 20 items and
            // a page of 10, both adapters get notifyItemRangeInserted(20, 10).
            int itemCount = topicList.size();
            int addCount = topicBeans.size();
            topicList.addAll(topicBeans);

            imageSizeMap.putAll(imageSizeBeanMap);
            mTopicImageList.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            // A first page replaced the old contents, so a full notify is needed instead of a
            // range insert.
            if (startId == 0) {
                bigImageAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            } else {
                bigImageAdapter.notifyItemRangeInserted(itemCount, addCount);
                adapter.notifyItemRangeInserted(itemCount, addCount);
            }
            hideOverlay();
            isEmpty = false;
            mTopicImageList.setPullLoadEnable(true);
            finishRefreshing();
            // Latest topics page by last biu id, hottest topics by page number
            if (hotType == 1) {
                // Worked example: in latest mode, a page ending in id 5321 sets the cursor to
                // 5321, and the next reply must carry startId 5321. In hottest mode the cursor
                // goes 0, 1, 2 as each page is accepted.
                if (topicList.size() > 0)
                    lastBiuId = topicList.get(topicList.size() - 1).getBiuId();
            } else {
                lastBiuId++;
            }

        }

    }

    @Override
    public void onLoadMore() {
        // Reuses the cursor left by the last accepted page; showTopicBius discards the reply if
        // the cursor changes before it arrives.
        topicPresenter.requestBiu(lastBiuId, sortType, weekStartTime, weekEndTime, city, category, hotType);
    }

    @Override
    public void removeBiu(long biuId) {
        // Only the big-image adapter is told, and only while the fragment is attached and has
        // items.
        if (isAdded() && mTopicImageList != null && bigImageAdapter != null && topicList != null && topicList.size() != 0) {
            bigImageAdapter.updateShareCount(mTopicImageList, biuId);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_topic;
    }

    @Override
    public void onClick(View v) {
        // Only the search field id is handled, and it pops this fragment manager's back stack.
        switch(v.getId()){
            case R.id.et_search:
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void showTopicCount(long biuId) {
        // Passes the id through the parent fragment to PeopleDetailsFragment.loadUser.
        PeopleDetailsFragment.loadUser((BaseFragment) getParentFragment(), biuId);
    }

    @Override
    public void setTopicLiked(long topicId, boolean approve) {
        // An approved state opens the detail with the extra arguments -1 and an empty string;
        // otherwise the plain overload is used.
        if (approve)
            TopicDetailFragment.open((BaseFragment) getParentFragment(), topicId, -1, "");
        else
            TopicDetailFragment.open((BaseFragment) getParentFragment(), topicId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // category is null when its key is absent, because getString has no default here, while
        // city defaults to "" and isInner to false.
        if (getArguments() != null) {
            category = getArguments().getString("category");
            categoryType = getArguments().getLong("categoryType");
            hotType = getArguments().getInt("hotType");
            cityName = getArguments().getString("city", "");
            isInner = getArguments().getBoolean("isInner", false);
        }
    }

    @Override
    public void onDestroyView() {
        // Presenters exist only after the lazy load, hence the null checks.
        if (topicPresenter != null) {
            topicPresenter.detach();
        }
        if (logPresenter != null)
            logPresenter.detach();
        if (userPresenter != null)
            userPresenter.detach();
        if (replyPresenter != null) {
            replyPresenter.detach();
        }
        mSwipeRefreshLayout.setScrollUpOrDownListener(null);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, only the adapter of the active mode releases its visible images. When
        // shown, both adapters are fully notified so the attached one rebinds.
        if (hidden) {
            if (adapter != null && viewMode == 0)
                adapter.recycleVisibleImages(mTopicImageList);
            if (bigImageAdapter != null && viewMode == 1) {
                bigImageAdapter.releaseImages(mTopicImageList);
            }
        } else {
            if (adapter != null) {
                // On small screens the notify is postponed by 300 ms.
                if (ConstellationUtils.isSmallScreen()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 300);
                } else adapter.notifyDataSetChanged();
            }
            if (bigImageAdapter != null) {
                if (ConstellationUtils.isSmallScreen()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bigImageAdapter.notifyDataSetChanged();
                        }
                    }, 300);
                } else
                    bigImageAdapter.notifyDataSetChanged();
            }


        }
    }

    @Override
    public void showToast(String message) {
        // Stops the indicators and re-enables pull-load so the user can retry after the message. A
        // NullPointerException from unbound views is swallowed.
        try {
            finishRefreshing();
            CustomToast.makeText(WadoApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
            mTopicImageList.setPullLoadEnable(true);
        } catch (NullPointerException e) {

        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while detached.
        return getActivity();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Initialization runs only when both viewReady and userVisible are true.
        if (viewReady && userVisible) {
            initPresenters();
            initListeners();
        }
    }

    @Override
    public void removeOverlay() {
        finishRefreshing();
    }

    @Subscribe
    public void onCategoryListSwitch(MessageEvent event) {
        try {
            // A matching event flips the mode. The layout is rebuilt only once bigImageAdapter
            // exists; otherwise initPresenters applies the new mode when it runs.
            if (event != null && event.message == category) {
                toggleViewMode();
                if (bigImageAdapter != null) {
                    updateLayoutManager();
                }
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    @Override
    public void showError(String error) {
        CustomToast.makeText(WadoApplication.getAppContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void changeApproveState(TimeRangeEvent timeRangeEvent) {
        // Events are ignored until the list and view exist. The event id and flags go to the
        // adapter of the current mode.
        if (!isAdded() || topicList == null || mTopicImageList == null) return;

        if (viewMode == 1) {
            if (bigImageAdapter != null)
                bigImageAdapter.updateCollectState(mTopicImageList, timeRangeEvent.id, timeRangeEvent.playing, timeRangeEvent.end);
        } else if (adapter != null) {
            adapter.updateLikeState(mTopicImageList, timeRangeEvent.id, timeRangeEvent.playing, timeRangeEvent.end);
        }
    }


    @Subscribe
    public void changeAttentionState(PositionEvent positionEvent) {
        // Follow state is kept only in the big-image adapter, so it is updated regardless of
        // viewMode.
        if (!isAdded() || mTopicImageList == null || bigImageAdapter == null) return;
        bigImageAdapter.updateFollowState(mTopicImageList, positionEvent.topicId, positionEvent.selected);
    }

    @Subscribe
    public void changeReplyState(ProgressEvent progressEvent) {
        // Same routing as changeApproveState, passing the event's position and duration.
        if (!isAdded() || topicList == null || mTopicImageList == null) return;
        if (viewMode == 1) {
            if (bigImageAdapter != null) {
                bigImageAdapter.updateReplyCount(mTopicImageList, progressEvent.position, progressEvent.duration);
            }
        } else {
            if (adapter != null) {
                adapter.updateReplyCount(mTopicImageList, progressEvent.position, progressEvent.duration);
            }
        }

    }


    @Subscribe
    public void deleteTopicRefresh(FollowEvent followEvent) {
        // Only a visible fragment with loaded items reacts.
        if (!isVisible() || adapter == null || bigImageAdapter == null || topicList == null || topicList.size() <= 0 || bigImageAdapter == null) {
            return;
        }
        boolean needRefresh = false;
        // The loop breaks right after remove, which keeps the for-each iterator from throwing
        // ConcurrentModificationException. Only the first entry whose id equals the event's userId
        // is removed.
        for (BiuBean topic : topicList) {
            if (topic != null && topic.getBiuId() == followEvent.userId) {
                needRefresh = true;
                topicList.remove(topic);
                break;
            }
        }

        // Both adapters are fully notified because rows after the removed one shift position.
        if (needRefresh) {
            bigImageAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }

    }

    @Subscribe
    public void onRefreshTopicReplyListEvent(ReplyListEvent replyEvent) {
        if (!isAdded() || mTopicImageList == null || bigImageAdapter == null || topicList == null || topicList.size() == 0) {
            return;
        }
        // Every entry with the matching id is updated, since the loop does not stop on a match.
        for (BiuBean topic : topicList) {
            if (topic != null && topic.getBiuId() == replyEvent.topicId) {
                // A single reply is prepended without the four-item cap. A reply list replaces the
                // preview, so six replies leave only the first four.
                if (replyEvent.single && replyEvent.reply != null) {
                    topic.getTopic().getRepliesList().add(0, replyEvent.reply);
                } else if (replyEvent.replies != null) {
                    topic.getTopic().getRepliesList().clear();
                    // Keep at most four replies in the preview
                    for (TopicReplyBean topicReply : replyEvent.replies) {
                        topic.getTopic().getRepliesList().add(topicReply);
                        if (topic.getTopic().getRepliesList().size() == 4)
                            break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onTopicCategoryHomeFragmentHidden(VisibilityEvent visibilityEvent) {
        // Lets a parent's visibility change drive the same release and rebind as onHiddenChanged.
        onHiddenChanged(visibilityEvent.hidden);

    }

    @Subscribe
    public void onTopicCategoryRefresh(PageEvent pageEvent) {
        // The page must match the mode: page 0 refreshes only hotType 1, page 1 refreshes only
        // hotType 2, and other pages do nothing. isEmpty is set only on the empty-first-page path,
        // which leaves lastBiuId at 0, so this request from 0 is accepted.
        if (isEmpty && pageEvent != null && (pageEvent.page == 0 ? hotType == 1 : pageEvent.page == 1 && hotType == 2)) {
            if (topicList == null || topicList.size() == 0) {
                AppLogger.info(TAG, "refresh topic category list");
                mSwipeRefreshLayout.setRefreshing(true);
                topicPresenter.requestBiu(0, sortType, weekStartTime, weekEndTime, city, category, hotType);
            }
        }


    }

    @Subscribe
    public void pkReplyRefresh(PkJobLaunchEvent pkEvent) {
        // Only the big-image mode tracks PK counts. Index 4 passes true, index 5 passes false, and
        // other indexes are ignored.
        if (!isAdded() || bigImageAdapter == null || topicList == null || topicList.size() == 0 || pkEvent == null || viewMode != 1)
            return;
        if (pkEvent.index == 4)
            bigImageAdapter.updatePkCount(mTopicImageList, pkEvent.pkJob, true);
        else if (pkEvent.index == 5)
            bigImageAdapter.updatePkCount(mTopicImageList, pkEvent.pkJob, false);
    }

    /**
     * Holds the fragment and the shared bean so share results are reported for that bean.
     */
    static class BiuShareCallback implements ShareCallback {
        final TopicCategoryFragment fragment;
        final BiuBean bean;

        BiuShareCallback(TopicCategoryFragment topicCategoryFragment, BiuBean biuBean) {
            this.fragment = topicCategoryFragment;
            this.bean = biuBean;
        }

        @Override
        public void onShareComplete(String str) {
            // Reports a completed share as target type 3, with the bean id as a string and the
            // platform code derived from the callback's platform string.
            ShareResultBean shareResultBean = new ShareResultBean();
            shareResultBean.setTargetType(3);
            shareResultBean.setTargetId(Long.toString(this.bean.getBiuId()));
            shareResultBean.setShareType(ConstellationUtils.getSharePlatformCode(str));
            shareResultBean.setSupplement("");
            this.fragment.userPresenter.onShareResult(shareResultBean);
        }

        @Override
        public void onShareError(String str, String str2) {
            // The toast is posted to the UI thread only while the fragment is attached, which also
            // keeps getActivity non-null.
            if (this.fragment.isAdded()) {
                this.fragment.getActivity().runOnUiThread(new ShareFailToaster(this));
            }
        }

        @Override
        public void onShareCancel(String str) {
        }

        @Override
        public void onShareStart(String str) {
        }

        static class ShareFailToaster implements Runnable {
            final BiuShareCallback callback;

            ShareFailToaster(BiuShareCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                // A duration of 0 is Toast.LENGTH_SHORT.
                CustomToast.makeText(WadoApplication.getAppContext(), R.string.dialog_event_share_fail, 0).show();
            }
        }
    }
}
