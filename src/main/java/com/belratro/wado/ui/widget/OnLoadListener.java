package com.belratro.wado.ui.widget;

/**
 * {@link RefreshLayout} 的下拉刷新和加载更多回调.
 */
public interface OnLoadListener {
    void onRefresh();

    void onLoadMore();
}
