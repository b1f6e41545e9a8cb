/*
 * Wraps an XListView in a SwipeRefreshLayout. The layout's spinner handles pull-down refresh,
 * while the list's own pull refresh is switched off and its load-more footer is kept. When the
 * list signals onStart2, setLoading(true) scrolls to the last item and calls the listener's
 * onLoadMore once. The caller ends the load with setLoading(false). setChildView must run first;
 * until then setLoading does nothing. Scroll state on finger up or cancel is forwarded to the
 * optional scroll listener.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.belratro.wado.R;
import com.belratro.wado.common.view.DensityUtils;

public class RefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener,
        ObservableScrollViewCallbacks, XListViewListener {

    private XListView listView;

    private OnScrollStateChangedListener scrollListener;

    private OnLoadListener loadListener;
    // 是否正在加载数据
    private boolean loading = false;

    private float touchDownX;

    private float touchDownY;

    private final int touchSlop;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setColorSchemeResources(R.color.common_green);
        setOnRefreshListener(this);
    }

    @Override
    public void onDownMotionEvent() {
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

    public void setChildView(XListView listView) {
        this.listView = listView;
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(false);
        this.listView.setHeaderDownEnable(false);
        this.listView.setXListViewListener(this);
        // Places the spinner's start at the list header's height and its end 64dp lower, so it
        // appears below the header.
        setProgressViewOffset(true, this.listView.getmHeaderViewHeight(),
                this.listView.getmHeaderViewHeight() + DensityUtils.dpToPx(64.0F));
        this.listView.setObservableScrollViewCallbacks(this);
    }

    @Override
    public void onStart2() {
        // Called by the list through XListViewListener when it asks for more data.
        startLoading();
    }

    /**
     * 开始加载数据
     */
    private void startLoading() {
        // With no listener set, the request is dropped and the loading flag stays false.
        if (loadListener != null) {
            setLoading(true);
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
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

    public void setDataRefreshing(boolean flag) {

        setRefreshing(flag);
        // 关闭加载动画
        if (!flag) {
            // Ending a refresh also stops the list's own refresh and load-more animations. It does
            // not clear the loading flag; setLoading(false) does that.
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    public void setLoading(boolean loading) {

        // 如果正在刷新就不能加载
        // 判断listview是否存在
        if (listView != null) {
            if (loading) {
                // 设置提值地按钮状态
                if (this.loading == loading) {
                    // 恢复正在提示的状态
                    listView.footerView.setState(0);
                    return;
                } else if (isRefreshing()) {
                    return;
                } else {

                    // 滚动到最后一项并开始加载
                    listView.setSelection(listView.getAdapter().getCount() - 1);
                    loadListener.onLoadMore();
                }
            } else {
                touchDownX = 0;
                touchDownY = 0;

                listView.stopRefresh();
                listView.stopLoadMore();
            }
            // Reached only when a load actually starts or stops, so dropped requests leave the
            // flag unchanged.
            this.loading = loading;
        }
    }


    public void setSrollUpOrDownListener(OnScrollStateChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }


}
