package com.belratro.wado.ui.widget;

/**
 * {@link XListView} 加载更多回调, 供自己处理下拉刷新的容器(如 {@link RefreshLayout})使用.
 */
public interface XListViewListener extends ActionListener {
    /**
     * 列表滚到底部, 开始加载更多.
     */
    @Override
    void onStart2();

    /**
     * 容器自己处理刷新, 这里无事可做.
     */
    @Override
    default void onStop() {
    }
}
