package com.belratro.wado.ui.widget.zoomable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;

/**
 * 图片缩放/拖动的变换控制: 双指缩放, 单指拖动, 动画缩放到指定点.
 * <p>
 * 变换作用在图片未缩放时的视图坐标上; 图片坐标是相对图片区域的比例(0~1).
 */
public class ZoomableController {
    public interface Listener {
        void onTransformChanged(Matrix transform);
    }

    public static final int LIMIT_NONE = 0;
    public static final int LIMIT_TRANSLATION_X = 1;
    public static final int LIMIT_TRANSLATION_Y = 2;
    public static final int LIMIT_SCALE = 4;
    public static final int LIMIT_ALL = LIMIT_TRANSLATION_X | LIMIT_TRANSLATION_Y | LIMIT_SCALE;

    private final RectF viewBounds = new RectF();
    private final RectF imageBounds = new RectF();
    private final RectF transformedBounds = new RectF();
    private final Matrix transform = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] points = new float[2];
    private final float[] startValues = new float[9];
    private final float[] targetValues = new float[9];
    private final float[] currentValues = new float[9];
    private final ScaleGestureDetector scaleDetector;

    private float minScale = 1.0f;
    private float maxScale = 3.0f;
    private boolean enabled = true;
    private Listener listener;
    private ValueAnimator animator;
    private int lastPointerCount;
    private float lastX;
    private float lastY;

    public ZoomableController(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                transform.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                limit(transform, LIMIT_ALL);
                notifyChanged();
                return true;
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            reset();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setViewBounds(RectF bounds) {
        viewBounds.set(bounds);
    }

    public void setImageBounds(RectF bounds) {
        imageBounds.set(bounds);
    }

    public Matrix getTransform() {
        return transform;
    }

    public float getScaleFactor() {
        transform.getValues(currentValues);
        return currentValues[Matrix.MSCALE_X];
    }

    public void reset() {
        cancelAnimation();
        transform.reset();
        notifyChanged();
    }

    /**
     * 视图坐标 -> 图片坐标(相对图片区域的比例).
     */
    public PointF mapViewToImage(PointF viewPoint) {
        points[0] = viewPoint.x;
        points[1] = viewPoint.y;
        transform.invert(inverse);
        inverse.mapPoints(points);
        float width = imageBounds.width() == 0 ? 1 : imageBounds.width();
        float height = imageBounds.height() == 0 ? 1 : imageBounds.height();
        return new PointF((points[0] - imageBounds.left) / width, (points[1] - imageBounds.top) / height);
    }

    /**
     * 在 durationMs 毫秒内缩放到 scale, 并把图片上的 imagePoint 移到视图上的 viewPoint.
     *
     * @param limitFlags LIMIT_* 的组合
     */
    public void zoomToPoint(float scale, PointF imagePoint, PointF viewPoint, int limitFlags,
                            long durationMs, final Runnable onAnimationComplete) {
        float x = imageBounds.left + imagePoint.x * imageBounds.width();
        float y = imageBounds.top + imagePoint.y * imageBounds.height();
        Matrix target = new Matrix();
        target.setScale(scale, scale, x, y);
        target.postTranslate(viewPoint.x - x, viewPoint.y - y);
        limit(target, limitFlags);

        cancelAnimation();
        if (durationMs <= 0) {
            transform.set(target);
            notifyChanged();
            if (onAnimationComplete != null) {
                onAnimationComplete.run();
            }
            return;
        }
        transform.getValues(startValues);
        target.getValues(targetValues);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                for (int i = 0; i < 9; i++) {
                    currentValues[i] = startValues[i] + (targetValues[i] - startValues[i]) * fraction;
                }
                transform.setValues(currentValues);
                notifyChanged();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onAnimationComplete != null) {
                    onAnimationComplete.run();
                }
            }
        });
        animator.start();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelAnimation();
            lastPointerCount = 0;
        }
        scaleDetector.onTouchEvent(event);

        int pointerCount = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                transform.postTranslate(x - lastX, y - lastY);
                limit(transform, LIMIT_ALL);
                notifyChanged();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 把缩放限制在 [minScale, maxScale], 平移限制在图片不露出空白(图片比视图小时居中).
     */
    private void limit(Matrix matrix, int limitFlags) {
        if ((limitFlags & LIMIT_SCALE) != 0) {
            matrix.getValues(currentValues);
            float scale = currentValues[Matrix.MSCALE_X];
            float target = Math.max(minScale, Math.min(maxScale, scale));
            if (target != scale) {
                matrix.postScale(target / scale, target / scale, viewBounds.centerX(), viewBounds.centerY());
            }
        }
        matrix.mapRect(transformedBounds, imageBounds);
        float dx = (limitFlags & LIMIT_TRANSLATION_X) != 0
                ? offset(transformedBounds.left, transformedBounds.width(), viewBounds.left, viewBounds.width()) : 0;
        float dy = (limitFlags & LIMIT_TRANSLATION_Y) != 0
                ? offset(transformedBounds.top, transformedBounds.height(), viewBounds.top, viewBounds.height()) : 0;
        matrix.postTranslate(dx, dy);
    }

    private static float offset(float imageStart, float imageSize, float viewStart, float viewSize) {
        if (imageSize <= viewSize) {
            return viewStart + (viewSize - imageSize) / 2 - imageStart;
        }
        if (imageStart > viewStart) {
            return viewStart - imageStart;
        }
        if (imageStart + imageSize < viewStart + viewSize) {
            return viewStart + viewSize - imageStart - imageSize;
        }
        return 0;
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onTransformChanged(transform);
        }
    }
}
