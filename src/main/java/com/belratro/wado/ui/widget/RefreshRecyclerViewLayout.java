/*
 * Does the same job as RefreshLayout, but for a CustomRecyclerView with a LoadListener. The
 * pull-down spinner comes from SwipeRefreshLayout, and its onRefresh is passed to the listener.
 * When the recycler calls onLoadMore, setLoading(true) forwards it once, and repeat calls are
 * ignored until setLoading(false) resets the recycler. Unlike the list version, it neither scrolls
 * to the end nor touches a footer.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.belratro.wado.R;

/**
 * 封装RecyclerlView和SwipeRefreshLayout
 *
 */
public class RefreshRecyclerViewLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener,
        ObservableScrollViewCallbacks, RefreshListener {

    private CustomRecyclerView recyclerView;

    private OnScrollStateChangedListener scrollListener;

    private LoadListener loadListener;
    // 是否正在加载数据
    private boolean loading = false;

    public RefreshRecyclerViewLayout(Context context) {
        this(context, null);
    }

    public RefreshRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.common_green);
        setOnRefreshListener(this);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onLoadMore() {
        // Called by the recycler through RefreshListener. startLoading ensures the listener only
        // hears of it when one is set.
        startLoading();
    }

    /**
     * 开始加载数据
     */
    private void startLoading() {
        if (loadListener != null) {
            setLoading(true);
        }
    }

    public void setChildView(CustomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setPullLoadEnable(true);
        // Registers this layout so the recycler's load-more requests come back to onLoadMore here.
        this.recyclerView.setRecyclerViewLoadListener(this);
        this.recyclerView.setObservableScrollViewCallbacks(this);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    public void onScrollClamped(int scrollY, boolean clamped, boolean dragging, boolean toTop) {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(scrollState);
        }
    }

    public void onScrollEnded(ScrollState scrollState, boolean fromTop) {

    }

    public void setLoading(boolean loading) {
        // 如果正在刷新就不能加载
        // 判断listview是否存在
        if (recyclerView != null) {
            if (loading) {
                if (this.loading == loading) {
                    // A repeat request while a load runs is ignored outright.
                    return;
                } else if (isRefreshing()) {
                    // A load requested during a pull refresh is dropped, and loading stays false.
                    return;
                } else {
                    loadListener.onLoadMore();
                }
            } else {
                // Stopping a load resets the recycler's loading state, so it can ask again.
                recyclerView.resetLoading();
            }
            this.loading = loading;
        }
    }

    public void setDataRefreshing(boolean flag) {
        setRefreshing(flag);
        // 关闭加载动画
        if (!flag) {
            // This resets the recycler but leaves this layout's loading flag as it was; only
            // setLoading(false) clears it.
            recyclerView.resetLoading();
        }
    }


    public void setOnLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 下拉刷新时通知监听器
     */
    @Override
    public void onRefresh() {
        if (loadListener != null) {
            loadListener.onRefresh();
        }
    }


    public void setScrollUpOrDownListener(OnScrollStateChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }


}
