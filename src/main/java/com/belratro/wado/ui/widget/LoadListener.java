package com.belratro.wado.ui.widget;

/**
 * {@link RefreshRecyclerViewLayout} 的下拉刷新和加载更多回调.
 */
public interface LoadListener {
    void onRefresh();

    void onLoadMore();
}
