package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 裁剪图片用的 ImageView: 图片可以双指缩放, 拖动, 双击放大/还原, 始终盖住中间的正方形裁剪框;
 * {@link #clip()} 返回裁剪框内的图像.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private static final int SHADE_COLOR = 0x99000000;
    private static final int BORDER_COLOR = 0xFFFFFFFF;

    final Matrix scaleMatrix = new Matrix();
    boolean isAutoScale;

    private final float[] matrixValues = new float[9];
    private final RectF matrixRect = new RectF();
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;

    private float initScale = 1.0f;
    private float midScale = 2.0f;
    private float maxScale = 4.0f;
    private boolean needInit = true;
    private boolean clipping;

    private int touchSlop;
    private int lastPointerCount;
    private float lastX;
    private float lastY;
    private boolean isCanDrag;

    /**
     * 裁剪框与左右边的最小距离
     */
    private int minHorizontalPadding;
    /**
     * 裁剪框与左右边的距离
     */
    private int horizontalPadding;
    /**
     * 裁剪框与上下边的距离, 按正方形计算
     */
    private int verticalPadding;

    public ClipZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minHorizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(SHADE_COLOR);
        borderPaint.setColor(BORDER_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isAutoScale || getDrawable() == null) {
                    return true;
                }
                float targetScale = getScale() < midScale ? midScale : initScale;
                isAutoScale = true;
                postDelayed(new ZoomAnimator(ClipZoomImageView.this, targetScale, e.getX(), e.getY()), 16);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        needInit = true;
        initMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 裁剪框: 居中的正方形
        int clipSize = Math.min(w - 2 * minHorizontalPadding, h);
        horizontalPadding = (w - clipSize) / 2;
        verticalPadding = (h - clipSize) / 2;
        needInit = true;
        initMatrix();
    }

    /**
     * 把图片缩放到刚好盖住裁剪框, 并居中.
     */
    private void initMatrix() {
        Drawable d = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (!needInit || d == null || width == 0 || height == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        needInit = false;
        int clipSize = width - 2 * horizontalPadding;

        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        initScale = Math.max(clipSize * 1.0f / dw, clipSize * 1.0f / dh);
        midScale = initScale * 2;
        maxScale = initScale * 4;

        scaleMatrix.reset();
        scaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
        scaleMatrix.postScale(initScale, initScale, width / 2f, height / 2f);
        setImageMatrix(scaleMatrix);
    }

    public final float getScale() {
        scaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if ((scale < maxScale && scaleFactor > 1.0f) || (scale > initScale && scaleFactor < 1.0f)) {
            if (scale * scaleFactor < initScale) {
                scaleFactor = initScale / scale;
            }
            if (scale * scaleFactor > maxScale) {
                scaleFactor = maxScale / scale;
            }
            scaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            checkBorder();
            setImageMatrix(scaleMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleGestureDetector.onTouchEvent(event);

        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;
        if (pointerCount != lastPointerCount) {
            isCanDrag = false;
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (!isCanDrag) {
                    isCanDrag = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (isCanDrag && getDrawable() != null) {
                    scaleMatrix.postTranslate(dx, dy);
                    checkBorder();
                    setImageMatrix(scaleMatrix);
                }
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

    private RectF getMatrixRectF() {
        Drawable d = getDrawable();
        if (d != null) {
            matrixRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            scaleMatrix.mapRect(matrixRect);
        }
        return matrixRect;
    }

    /**
     * 移动图片, 使它盖住裁剪框(比裁剪框小时居中).
     */
    void checkBorder() {
        RectF rect = getMatrixRectF();
        float deltaX = 0;
        float deltaY = 0;
        int width = getWidth();
        int height = getHeight();
        float left = horizontalPadding;
        float right = width - horizontalPadding;
        float top = verticalPadding;
        float bottom = height - verticalPadding;

        if (rect.width() >= right - left) {
            if (rect.left > left) {
                deltaX = left - rect.left;
            }
            if (rect.right < right) {
                deltaX = right - rect.right;
            }
        } else {
            deltaX = width / 2f - rect.right + rect.width() / 2f;
        }
        if (rect.height() >= bottom - top) {
            if (rect.top > top) {
                deltaY = top - rect.top;
            }
            if (rect.bottom < bottom) {
                deltaY = bottom - rect.bottom;
            }
        } else {
            deltaY = height / 2f - rect.bottom + rect.height() / 2f;
        }
        scaleMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * @return 裁剪框内的图像
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        clipping = true;
        try {
            draw(canvas);
        } finally {
            clipping = false;
        }
        int size = Math.min(getWidth() - 2 * horizontalPadding, getHeight() - 2 * verticalPadding);
        return Bitmap.createBitmap(bitmap, horizontalPadding, verticalPadding, size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipping || getWidth() == 0) {
            return;
        }
        // 裁剪框外加一层遮罩和白色边框
        int width = getWidth();
        int height = getHeight();
        float left = horizontalPadding;
        float top = verticalPadding;
        float right = width - horizontalPadding;
        float bottom = height - verticalPadding;
        canvas.drawRect(0, 0, width, top, shadePaint);
        canvas.drawRect(0, bottom, width, height, shadePaint);
        canvas.drawRect(0, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, width, bottom, shadePaint);
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(left - half, top - half, right + half, bottom + half, borderPaint);
    }
}
