/*
 * A RecyclerView that asks its listener to load more when a drag toward the end of the list is
 * released near the last item. It also reports each release's direction to
 * ObservableScrollViewCallbacks. onTouch records where the drag's first move was and sets a
 * direction from it; on release, a finger that moved up triggers a check of the last visible
 * position against loadThreshold. The loading flag blocks repeat requests until resetLoading is
 * called, and loading only happens after setPullLoadEnable(true). A supported layout manager must
 * be set before the first such release, because the type recorded by setLayoutManager chooses how
 * the last position is read.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.belratro.wado.common.logger.AppLogger;

public class CustomRecyclerView extends RecyclerView implements View.OnTouchListener {
    private static final String TAG = CustomRecyclerView.class.getSimpleName();

    /**
     * Set when a load is requested, even with no listener, and cleared only by resetLoading.
     */
    private boolean loading = false;
    private int lastVisiblePosition;
    private int offset = 0;
    /**
     * 是否允许上拉加载更多
     */
    private boolean pullLoadEnable;
    private ObservableScrollViewCallbacks scrollCallbacks;
    /**
     * 加载阈值 默认5.最后可见item距离末尾不足该数量时即可加载
     */
    private int loadThreshold = 5;

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Per-span buffer for the staggered grid, allocated on first use with the span count at that
     * moment.
     */
    private int[] lastVisiblePositions;
    private LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * -1 means no move has been seen yet in the current gesture.
     */
    private float downY = -1;
    private float currentY = -1;
    /**
     * 0 means no direction yet, 1 means the finger moved down, 3 means it moved up.
     */
    private int scrollDirection = 0;
    private RefreshListener loadListener;

    public CustomRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Requires at least one element; for spans {4, 7, 6} it returns 7.
     */
    private final int findMaxValue(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void init(Context context) {
        setOnTouchListener(this);
    }

    /**
     * Reads the last visible adapter position in the way the current manager supports, then
     * requests loading near the end. Example: 40 items, threshold 5, last visible 35 gives 35 + 5
     * >= 40, so it loads; at 34 it does not. The childCount check keeps an empty layout from
     * triggering.
     */
    private void updateLastVisiblePosition(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layout).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layout;
                if (lastVisiblePositions == null) {
                    lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                lastVisiblePosition = findMaxValue(lastVisiblePositions);
                break;
            default:
        }

        int childCount = layout.getChildCount();
        int totalCount = layout.getItemCount();
        if (childCount > 0 && (lastVisiblePosition + loadThreshold) >= totalCount) {
            // Performs loading operation
            loadMoreIfNeeded();
        }
    }

    /**
     * Performs loading operation.
     */
    private void loadMoreIfNeeded() {
        // Both conditions are needed: a load in flight or a disabled pull load skips the request.
        if (!loading && pullLoadEnable) {
            loading = true;
            if (loadListener != null) {
                loadListener.onLoadMore();
            }
        }
    }

    /**
     * reset loading state
     */
    public void resetLoading() {
        if (loading) {
            loading = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (currentY == -1) {
            currentY = event.getRawY();
        }

        // UP and CANCEL deliberately fall through into default, so currentY is reset along with
        // downY and the direction; any other action only resets currentY.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When direction is still 0, as on a plain tap, the release is reported as STOP.
                if (scrollDirection == 1) {
                    if (scrollCallbacks != null) {
                        scrollCallbacks.onUpOrCancelMotionEvent(ScrollState.UP);
                    }
                } else if (scrollDirection == 3) {
                    if (scrollCallbacks != null) {
                        scrollCallbacks.onUpOrCancelMotionEvent(ScrollState.DOWN);
                    }
                    // Only a release after an upward finger move, toward the end of the list,
                    // checks whether more should load.
                    updateLastVisiblePosition(this, 0, 0);
                } else {
                    if (scrollCallbacks != null) {
                        scrollCallbacks.onUpOrCancelMotionEvent(ScrollState.STOP);
                    }
                }

                downY = -1;
                scrollDirection = 0;
            default:
                currentY = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                // downY stays at the drag's first move, so direction compares against that point
                // rather than the previous event; no net movement keeps the earlier direction.
                if (downY == -1) {
                    downY = event.getRawY();
                }
                currentY = event.getRawY();
                //如果需要滚动
                if (downY - currentY > 0) {
                    //向下滚动
                    scrollDirection = 3;
                } else if (currentY - downY > 0) {
                    //向上滚动
                    scrollDirection = 1;
                }
                break;
        }

        // Returning false leaves the RecyclerView's own scrolling untouched.
        return false;
    }

    /**
     * All four values must be positive, or nothing is added; each successful call adds another
     * decoration on top of earlier ones.
     */
    public void setItemSpace(int space, int left, int top, int right) {
        if (space <= 0 || left <= 0 || top <= 0 || right <= 0) {
            AppLogger.error(TAG, "item space can not <= 0");
            return;
        }

        addItemDecoration(new SpacingItemDecoration(this, space, left, top, right));
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // be recorded as LINEAR.
        if (lm instanceof GridLayoutManager) {
            layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
        } else if (lm instanceof LinearLayoutManager) {
            layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
        } else {
            // A null or other manager lands here after super has already installed it.
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
    }

    public void setObservableScrollViewCallbacks(ObservableScrollViewCallbacks scrollViewCallbacks) {
        scrollCallbacks = scrollViewCallbacks;
    }

    /**
     * Pull loading is off until this is called with true.
     */
    public void setPullLoadEnable(boolean pullLoadEnable) {
        this.pullLoadEnable = pullLoadEnable;
    }

    public void setRecyclerViewLoadListener(RefreshListener listener) {
        loadListener = listener;
    }
}
