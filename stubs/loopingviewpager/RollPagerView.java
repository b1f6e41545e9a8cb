/* Stand-in for the looping banner pager (no registry serves it): a FrameLayout holding a support
   ViewPager that pages a LoopPagerAdapter round and round, moves on by itself every play delay
   (while attached, not touched and not paused) and shows a ColorPointHintView at the bottom. */
package loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoopPagerAdapter adapter;
    private f scrollListener;
    private ColorPointHintView hintView;
    private int hintLeft;
    private int hintTop;
    private int hintRight;
    private int hintBottom;
    private int playDelay;
    private int animationDuration;
    private boolean attached;
    private boolean paused;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getRealCount() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                viewPager.setCurrentItem(adapter.startPosition(), false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            schedulePlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (scrollListener != null && adapter != null) {
                    scrollListener.a(adapter.toRealPosition(position), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (hintView != null && adapter != null) {
                    hintView.setCurrent(adapter.toRealPosition(position));
                }
            }
        });
    }

    public void setAdapter(LoopPagerAdapter adapter, f scrollListener) {
        this.adapter = adapter;
        this.scrollListener = scrollListener;
        bindAdapter();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Milliseconds between automatic page moves; 0 or less stops them. */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        schedulePlay();
    }

    /** Kept only: page moves use ViewPager's own scroll speed. */
    public void setAnimationDurtion(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    /** Puts the dots at the bottom centre; null removes them. */
    public void setHintView(ColorPointHintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = hint;
        if (hint != null) {
            hint.setPadding(hintLeft, hintTop, hintRight, hintBottom);
            addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            updateHint();
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintLeft = left;
        hintTop = top;
        hintRight = right;
        hintBottom = bottom;
        if (hintView != null) {
            hintView.setPadding(left, top, right, bottom);
        }
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(playNext);
    }

    public void resume() {
        paused = false;
        schedulePlay();
    }

    /** Called by the adapter after notifyDataSetChanged: rebuilds the pages and dots. */
    void onDataChanged(LoopPagerAdapter changed) {
        if (changed == adapter) {
            bindAdapter();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(playNext);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedulePlay();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    private void bindAdapter() {
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            viewPager.setCurrentItem(adapter.startPosition(), false);
        }
        updateHint();
        schedulePlay();
    }

    private void updateHint() {
        if (hintView != null) {
            hintView.setCount(adapter == null ? 0 : adapter.getRealCount());
            if (adapter != null) {
                hintView.setCurrent(adapter.toRealPosition(viewPager.getCurrentItem()));
            }
        }
    }

    private void schedulePlay() {
        handler.removeCallbacks(playNext);
        if (attached && !paused && playDelay > 0 && adapter != null && adapter.getRealCount() > 1) {
            handler.postDelayed(playNext, playDelay);
        }
    }
}
