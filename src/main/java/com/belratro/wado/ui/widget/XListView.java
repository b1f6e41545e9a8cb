package com.belratro.wado.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

/**
 * 带下拉刷新头和加载更多脚的 ListView.
 * <p>
 * 下拉超过刷新头高度后松手开始刷新({@link IXListViewListener#onRefresh()});
 * 滚到底部停下或点击加载脚时加载更多({@link ActionListener#onStart2()}).
 * 数据回来后调用 {@link #stopRefresh()} / {@link #stopLoadMore()}.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private final static float OFFSET_RADIO = 1.8f;
    private final static int SCROLL_DURATION = 300;

    /**
     * 下拉刷新和加载更多回调.
     */
    public interface IXListViewListener extends ActionListener {
        void onRefresh();

        void onLoadMore();

        @Override
        default void onStart2() {
            onLoadMore();
        }

        @Override
        default void onStop() {
        }
    }

    public XListViewFooter footerView;
    private XListViewHeader headerView;
    private int mHeaderViewHeight;
    private boolean footerAdded;

    private boolean enablePullRefresh = true;
    private boolean enablePullLoad;
    private boolean headerDownEnable = true;
    private boolean pullRefreshing;
    private boolean pullLoading;

    private ActionListener listViewListener;
    private OnScrollListener scrollListener;
    private ObservableScrollViewCallbacks scrollCallbacks;
    private ValueAnimator headerAnimator;

    private float lastY = -1;
    private boolean dragging;
    private boolean firstScroll;
    private int prevScrollY;
    private ScrollState scrollState = ScrollState.STOP;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setOnScrollListener(this);

        headerView = new XListViewHeader(context);
        mHeaderViewHeight = headerView.getContentHeight();
        addHeaderView(headerView, null, false);

        footerView = new XListViewFooter(context);
        footerView.hide();
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 加载脚放在最后
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setXListViewListener(ActionListener listener) {
        this.listViewListener = listener;
    }

    public void setObservableScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.scrollCallbacks = callbacks;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enable) {
            headerView.setVisibleHeight(0);
        }
    }

    /**
     * @param enable false 时下拉不再拉出刷新头
     */
    public void setHeaderDownEnable(boolean enable) {
        headerDownEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            pullLoading = false;
            footerView.show();
            footerView.setState(XListViewFooter.STATE_NORMAL);
        } else {
            footerView.hide();
        }
    }

    public int getmHeaderViewHeight() {
        return mHeaderViewHeight;
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            headerView.setState(XListViewHeader.STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        pullLoading = false;
        footerView.setState(XListViewFooter.STATE_NORMAL);
    }

    public void setRefreshTime(String time) {
        headerView.setRefreshTime(time);
    }

    private void startRefresh() {
        // 只有 IXListViewListener 会刷新; 其他监听者由容器负责刷新
        if (listViewListener instanceof IXListViewListener) {
            pullRefreshing = true;
            headerView.setState(XListViewHeader.STATE_REFRESHING);
            ((IXListViewListener) listViewListener).onRefresh();
        }
    }

    private void startLoadMore() {
        if (!enablePullLoad || pullLoading) {
            return;
        }
        pullLoading = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        if (listViewListener != null) {
            listViewListener.onStart2();
        }
    }

    private void updateHeaderHeight(float delta) {
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
        if (!pullRefreshing) {
            headerView.setState(headerView.getVisibleHeight() > mHeaderViewHeight
                    ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
        }
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = headerView.getVisibleHeight();
        // 刷新中且头没有完全拉出时保持原样
        if (height == 0 || (pullRefreshing && height <= mHeaderViewHeight)) {
            return;
        }
        int target = pullRefreshing ? mHeaderViewHeight : 0;
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerAnimator = ValueAnimator.ofInt(height, target);
        headerAnimator.setDuration(SCROLL_DURATION);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                headerView.setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                dragging = false;
                firstScroll = true;
                if (scrollCallbacks != null) {
                    scrollCallbacks.onDownMotionEvent();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                dragging = true;
                if (enablePullRefresh && headerDownEnable && getFirstVisiblePosition() == 0
                        && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            default:
                lastY = -1;
                dragging = false;
                if (getFirstVisiblePosition() == 0) {
                    if (enablePullRefresh && !pullRefreshing && headerView.getVisibleHeight() > mHeaderViewHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (scrollCallbacks != null) {
                    scrollCallbacks.onUpOrCancelMotionEvent(scrollState);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == SCROLL_STATE_IDLE && enablePullLoad
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, state);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollCallbacks != null && getChildCount() > 0) {
            View first = getChildAt(0);
            int scrollY = firstVisibleItem * first.getHeight() - first.getTop();
            if (prevScrollY < scrollY) {
                scrollState = ScrollState.UP;
            } else if (scrollY < prevScrollY) {
                scrollState = ScrollState.DOWN;
            }
            if (scrollY != prevScrollY) {
                scrollCallbacks.onScrollChanged(scrollY, firstScroll, dragging);
                firstScroll = false;
            }
            prevScrollY = scrollY;
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
