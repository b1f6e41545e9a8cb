/*
 * Shows one paged list of categories, with the list type read from the arguments
 * (HotCategoryHomeFragment passes 2 or 1), and reacts to bus events from its parent. Loading is
 * lazy: initViews and onLazyLoad wait until the view is ready and the user can see it, then set up
 * the presenter, adapter and listeners and ask for page 0 after a short delay. showCategories,
 * appendCategories, clearState, showToast and showError are the CategoryListView callbacks. The
 * fields categories and page hold the list shared with the adapter and the next page to request.
 * Pull-to-refresh and load-more go back to the presenter through onRefresh and onLoadMore.
 */
package com.belratro.wado.ui.hot;

import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.ReadyEvent;
import com.belratro.wado.common.Bus.event.StepEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.dialog.CategoryListPresenter;
import com.belratro.wado.dialog.CategoryListPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.discover.SpecialEventDetailFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnLoadListener;
import com.belratro.wado.ui.widget.RefreshLayout;
import com.belratro.wado.ui.widget.XListView;
import com.belratro.wado.listener.category.CategoryListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class HotCategoryFragment extends BaseFragment implements CategoryListView, OnLoadListener {

    private static final String TAG = HotCategoryFragment.class.getSimpleName();

    /**
     * Which category list this page shows. Every response's type is compared against it, so a
     * result meant for the other tab is ignored.
     */
    int listType;

    CategoryListPresenter presenter;

    @BindView(R.id.swipe_refresh_layout)
    RefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.hot_category_list_view)
    XListView mHotCategoryListView;

    private List<CategoryBean> categories;

    /**
     * Next page number for load-more. It is -1 until the first full load, which sets it to 1, and
     * each accepted append raises it by one.
     */
    private int page = -1;

    HotCategoryListAdapter adapter;

    public static HotCategoryFragment newInstance(int listType) {
        HotCategoryFragment fragment = new HotCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set once the first delayed request has been issued. onCategoryRefreshIfNeed reloads an empty
     * list only after this.
     */
    boolean initialLoaded = false;

    /**
     * Despite its name, this sets up the list. It reads listType (2 if the key is missing, left at
     * 0 if there are no arguments), creates the presenter and an adapter over a new, empty shared
     * categories list, and hooks up the refresh layout and the scroll listener.
     */
    private void removeOverlay() {
        if (getArguments() != null) {
            listType = getArguments().getInt("listType", 2);
        }
        presenter = new CategoryListPresenterImpl(this);
        categories = new ArrayList<>();
        adapter = new HotCategoryListAdapter(getActivity(), categories, presenter);
        mHotCategoryListView.setAdapter(adapter);
        mHotCategoryListView.setScrollingCacheEnabled(false);
        mHotCategoryListView.setAnimationCacheEnabled(false);
        mHotCategoryListView.setPullRefreshEnable(true);
        mHotCategoryListView.setPullLoadEnable(true);
        mSwipeRefreshLayout.setOnLoadListener(this);
        // The refresh layout gets the list as its child view, and this fragment is its load
        // listener.
        mSwipeRefreshLayout.setChildView(mHotCategoryListView);
        mHotCategoryListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change switches item animations off for good, since nothing
                // here turns them back on.
                adapter.setAnimationEnabled(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Ends both the pull-refresh and the load-more indicators. A NullPointerException from unset
     * view fields is swallowed, so callbacks can call this even when the views are not bound.
     */
    private void stopRefreshing() {
        try {
            mSwipeRefreshLayout.setDataRefreshing(false);
            mSwipeRefreshLayout.setLoading(false);
        } catch (NullPointerException e) {
            //ignored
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

    /**
     * Active only while attached to an activity and visible.
     */
    @Override
    public boolean isActive() {
        return getActivity() != null && isVisible();
    }

    /**
     * Stops loading and disables load-more. The no-more-data toast appears only when page > 1,
     * i.e. at least one append was accepted; with just the first page (page == 1) it stays silent.
     */
    @Override
    public void clearState() {
        try {
            hideOverlay();
            mHotCategoryListView.setPullLoadEnable(false);
            stopRefreshing();
            if (page > 1) {
                CustomToast.makeText(WadoApplication.getAppContext(), R.string.load_more_fail_no_more_data, Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    /**
     * Pull-to-refresh always asks for page 0, which showCategories treats as a full replacement.
     */
    @Override
    public void onRefresh() {
        presenter.requestCategories(this.listType, 0, UserSession.getValue(getString(R.string.token)));
    }

    /**
     * Accepts only page-0 results for this list type. The list is replaced, page resets to 1, and
     * load-more is re-enabled in case clearState turned it off.
     */
    @Override
    public void showCategories(List<CategoryBean> list, int sort, int type) {
        if (sort == 0 && type == listType) {
            try {
                stopRefreshing();
                categories.clear();
                page = 1;
                categories.addAll(list);
                adapter.notifyDataSetChanged();
                mHotCategoryListView.setPullLoadEnable(true);
            } catch (NullPointerException e) {
                AppLogger.warn(TAG, "", e);
            }

        }
    }

    /**
     * Requests the current page value. With page = 1 after a refresh, a reply marked sort 1 is
     * appended and page moves to 2.
     */
    @Override
    public void onLoadMore() {
        presenter.requestCategories(this.listType, page, UserSession.getValue(getString(R.string.token)));
    }

    /**
     * Opens the item at index in the parent's container, using the parent's fragment manager.
     * Special categories open SpecialEventDetailFragment and the others TopicCategoryHomeFragment;
     * two click events are then logged.
     */
    @Override
    public void showCategoryCount(final int index) {
        if (index >= 0 && categories != null && index <= categories.size()) {
            if (categories.get(index).isSpecial()) {
                FragmentNavigator.jumpToFragmentDefaultAnim(getParentFragment().getFragmentManager(), R.id.hot_fragment_container
                        , SpecialEventDetailFragment.newInstance(categories.get(index)), getParentFragment(), categories.get(index).getTitle(), 0);
            } else {
                FragmentNavigator.jumpToFragmentDefaultAnim(getParentFragment().getFragmentManager(), R.id.hot_fragment_container
                        , TopicCategoryHomeFragment.newInstance(categories.get(index)), getParentFragment(), categories.get(index).getTitle(), 0);
            }

            EventTracker.track("clickCountFormal", "clickPlace", "发现_话题标签_话题点击");
            EventTracker.track("categoryClick", "categoryList", "发现_话题标签_话题点击_" + categories.get(index).getTitle());
        }
    }

    /**
     * Appends a page only when its sort equals the expected page, so replies for an older page are
     * dropped. For example, with page = 2 a reply marked 1 is ignored, while one marked 2 is added
     * and makes page 3.
     */
    @Override
    public void appendCategories(List<CategoryBean> list, int sort, int type) {
        if (sort == page && type == listType) {
            stopRefreshing();
            page = page + 1;
            categories.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    public void showToast(String msg) {
        try {
            stopRefreshing();
            CustomToast.makeText(WadoApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
            mHotCategoryListView.setPullLoadEnable(true);
        } catch (NullPointerException e) {
            //ignored
        }
    }

    /**
     * Marks the view as ready and tries the lazy load. If the page is not yet visible to the user,
     * onLazyLoad does nothing until it is called again with both flags set.
     */
    @Override
    protected void initViews() {
        viewReady = true;
        onLazyLoad();
    }

    @Override
    public void showError(String msg) {
        CustomToast.makeText(WadoApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs only when both viewReady and userVisible are set. A setup failure is logged and the
     * overlay is still shown. The first request is posted 500 ms later on a Handler bound to the
     * current thread's looper, and initialLoaded is set only when it runs.
     */
    @Override
    protected void onLazyLoad() {
        if (viewReady && userVisible) {
            try {
                removeOverlay();
            } catch (Exception e) {
                AppLogger.verbose(TAG, "init view fail", e);
            }
            showOverlay();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.requestCategories(listType, 0, UserSession.getValue(WadoApplication.appContext.getString(R.string.token)));
                    initialLoaded = true;
                }
            }, 500);
        }
    }

    /**
     * Applies the parent's state, carried in readyEvent.ready, as this fragment's own hidden flag.
     */
    @Subscribe
    public void onCategoryHomeHiddenChange(ReadyEvent readyEvent) {
        if (readyEvent != null) {
            onHiddenChanged(readyEvent.ready);
        }
    }

    /**
     * Tab step 0 maps to listType 2 and step 1 to listType 1, matching the order of the pages in
     * HotCategoryHomeFragment; other steps are ignored. Only an empty list whose first load has
     * already run is reloaded from page 0, with the refresh indicator shown.
     */
    @Subscribe
    public void onCategoryRefreshIfNeed(StepEvent stepEvent) {
        if (stepEvent != null && ((stepEvent.step == 0 ? this.listType == 2 : (stepEvent.step == 1 ? this.listType == 1 : false)))) {
            if (categories != null && categories.size() == 0) {
                if (initialLoaded) {
                    mSwipeRefreshLayout.setDataRefreshing(true);
                    presenter.requestCategories(listType, 0, UserSession.getValue(getString(R.string.token)));
                }
            }
        }
    }

    /**
     * Detaches the presenter and clears the listeners before the base class tears down the views.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detach();
        }
        mSwipeRefreshLayout.setOnLoadListener(null);
        mHotCategoryListView.setOnItemClickListener(null);
        super.onDestroyView();
    }

    /**
     * Hiding releases the images of the rows on screen. Showing again rebinds the rows through
     * notifyDataSetChanged, which reloads those images.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (adapter != null) adapter.releaseImages(mHotCategoryListView);
        } else {
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }
}
