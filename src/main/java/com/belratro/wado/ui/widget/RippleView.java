package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

/**
 * 点击时显示水波纹的容器. 水波纹播放完(duration 毫秒)后回调 {@link OnRippleCompleteListener}.
 * <p>
 * 触摸点击, 子 View 消费掉的点击和代码调用 {@link #performClick()} 都会触发水波纹;
 * 普通的 OnClickListener 照常收到点击.
 */
public class RippleView extends RelativeLayout {

    public enum RippleType {
        SIMPLE,
        RECTANGLE
    }

    private static final int DURATION = 200;
    private static final int FRAME_DELAY = 16;
    private static final float ZOOM_SCALE = 1.03f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RippleType rippleType = RippleType.SIMPLE;
    private boolean zooming;
    private OnRippleCompleteListener onCompletionListener;

    private boolean animationRunning;
    private long startTime;
    private float x = -1;
    private float y = -1;

    // 触摸跟踪: 点击被子 View 消费时自己补上水波纹
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean tapCandidate;
    private boolean selfHandledUp;

    private final Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            animationRunning = false;
            invalidate();
            if (onCompletionListener != null) {
                onCompletionListener.onComplete(RippleView.this);
            }
        }
    };

    public RippleView(Context context) {
        super(context);
        init(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33000000);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    /**
     * @param rippleColor 颜色资源 id
     */
    public void setRippleColor(int rippleColor) {
        paint.setColor(getResources().getColor(rippleColor));
    }

    public void setRippleType(RippleType rippleType) {
        this.rippleType = rippleType;
    }

    public void setZooming(boolean zooming) {
        this.zooming = zooming;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapCandidate = true;
                selfHandledUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tapCandidate = false;
                break;
            default:
                break;
        }
        boolean handled = super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && tapCandidate && !selfHandledUp && isEnabled()) {
            // 点击被子 View 消费了, 自己不会 performClick
            x = downX;
            y = downY;
            tapCandidate = false;
            startRipple();
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selfHandledUp = true;
            x = event.getX();
            y = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!tapCandidate) {
            // 代码触发的点击: 从中心开始
            x = -1;
            y = -1;
        }
        tapCandidate = false;
        sendItemClick();
        startRipple();
        return handled;
    }

    /**
     * 作为 AdapterView 的条目时, 把点击转给 AdapterView.
     */
    private void sendItemClick() {
        ViewParent parent = getParent();
        if (parent instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) parent;
            int position = adapterView.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION) {
                adapterView.performItemClick(this, position, adapterView.getItemIdAtPosition(position));
            }
        }
    }

    private void startRipple() {
        if (animationRunning) {
            return;
        }
        animationRunning = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
        postDelayed(completeRunnable, DURATION);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!animationRunning) {
            super.draw(canvas);
            return;
        }
        float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
        int width = getWidth();
        int height = getHeight();
        int saveCount = canvas.save();
        if (zooming) {
            float scale = 1f + (ZOOM_SCALE - 1f) * (float) Math.sin(Math.PI * fraction);
            canvas.scale(scale, scale, width / 2f, height / 2f);
        }
        super.draw(canvas);
        if (rippleType == RippleType.RECTANGLE) {
            int alpha = paint.getAlpha();
            paint.setAlpha((int) (alpha * (1f - fraction)));
            canvas.drawRect(0, 0, width, height, paint);
            paint.setAlpha(alpha);
        } else {
            float centerX = x >= 0 ? x : width / 2f;
            float centerY = y >= 0 ? y : height / 2f;
            float maxRadius = (float) Math.hypot(Math.max(centerX, width - centerX), Math.max(centerY, height - centerY));
            canvas.drawCircle(centerX, centerY, maxRadius * fraction, paint);
        }
        canvas.restoreToCount(saveCount);
        postInvalidateDelayed(FRAME_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(completeRunnable);
        animationRunning = false;
        super.onDetachedFromWindow();
    }
}
