/*
 * Holds a sequence of bitmaps with a bounding rectangle, a rotation and a flip flag, and turns
 * touch drags into moves, rotate-and-resize gestures or pinch scaling depending on the current
 * mode. layout places bounds before any gesture or drawing, since translate, scale and
 * applyTouchTransform all change bounds in place. After each change updateMatrix rebuilds the
 * rotation about the bounds center. drawItem and drawItemScaled map an ever-growing frame counter
 * onto the list in ping-pong order and hand the index to the subclass draw hooks.
 */
package com.belratro.wado.ui.photo.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.utils.Point2D;

import java.util.ArrayList;
import java.util.List;

public class DrawableBase {
    protected List<Bitmap> bitmaps;
    protected Matrix matrix;
    protected float rotation;
    protected Paint paint;
    protected RectF bounds;
    protected int minSize = 10;

    protected boolean flipped;

    protected boolean rotatable;
    /**
     * Chooses how handleTouch and scale react: 2 runs applyTouchTransform, 4 translates, 8 enables
     * scale, and 1 does nothing.
     */
    private int mode;

    private int initialFlags = 1;
    private int flags = initialFlags;
    protected boolean rotateWithTouch;
    protected boolean selectable;
    /**
     * Bit within flags that marks the item as selected.
     */
    private int selectedFlag = 2;

    public DrawableBase() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Rotates and resizes as if the bottom-right corner of bounds were dragged to (x, y) about the
     * center. Rotation is the change in angle from the corner to the touch point. The drag delta
     * is rotated back by the current rotation so it is measured along the unrotated edges. Scale
     * is the new corner-to-center distance divided by the old one. For a 100x100 box with a scale
     * of 1.2, ddx is 100*0.2/2 = 10, so the box grows to 120 and stays centered; a result below
     * minSize in either direction leaves the size unchanged.
     */
    private void applyTouchTransform(float x, float y, float dx, float dy) {
        float[] midPoint = new float[] {bounds.centerX(), bounds.centerY()};
        float[] startPoint = new float[] {bounds.right, bounds.bottom};
        float[] currentPoint = new float[] {x, y};

        double startAngle = Point2D.angleBetweenPoints(startPoint, midPoint);
        double currentAngle = Point2D.angleBetweenPoints(currentPoint, midPoint);
        if (rotateWithTouch) {
            rotation = -((float) (currentAngle - startAngle));
        }

        if (rotatable) {
            Matrix m = new Matrix();
            m.postRotate(-rotation);
            float[] rotated = new float[] {dx, dy};
            m.mapPoints(rotated);

            dx = rotated[0];
            dy = rotated[1];

            float[] movedPoint = new float[] {dx + bounds.right, dy + bounds.bottom};
            double originalDistance = Point2D.distanceBetweenPoints(midPoint, startPoint);
            double sizeScale = Point2D.distanceBetweenPoints(midPoint, movedPoint) / originalDistance;

            float ddx = (float) (bounds.width() * (sizeScale - 1.0) / 2.0);
            float ddy = (float) (bounds.height() * (sizeScale - 1.0) / 2.0);

            if (bounds.width() + 2 * ddx >= minSize && bounds.height() + 2 * ddy >= minSize) {
                bounds.inset(-ddx, -ddy);
            }
        }
        updateMatrix();
    }

    /**
     * Maps a frame counter onto the list so it plays forward and then back without repeating the
     * end frames. With 4 bitmaps the cycle length is 6, giving 0,1,2,3,2,1; counter 5 gives r =
     * 5-3 = 2 and index 3-2 = 1. Lists of one or two bitmaps simply loop.
     */
    private int wrapIndex(int index) {
        int bitmapCount = bitmaps.size();
        // frames play forward and then backward (ping-pong)
        int wrappedCount = bitmapCount > 2 ? bitmapCount + (bitmapCount - 2) : bitmapCount;

        index = index % wrappedCount;
        if (index >= bitmaps.size()) {
            final int r = index - (bitmaps.size() - 1);

            index = (bitmaps.size() - 1) - r;
        }
        return index;
    }

    private void translate(float x, float y) {
        bounds.offset(x, y);
        updateMatrix();
    }

    public int hitTest(float x, float y) {
        return 1;
    }

    /**
     * Grows or shrinks bounds about its center by factor, but only in mode 8; a resize that would
     * take either side below minSize is skipped.
     */
    public void scale(float factor) {
        if (mode == 8) {
            float dx = (factor - 1.0f) * bounds.width() / 2;
            float dy = (factor - 1.0f) * bounds.height() / 2;

            if (bounds.width() + 2 * dx >= minSize && bounds.height() + 2 * dy >= minSize) {
                bounds.inset(-dx, -dy);
            }
            updateMatrix();
        }
    }

    public void setMode(int value) {
        if (value != mode) {
            mode = value;
        }
    }

    /**
     * Centers the first bitmap at its natural size in the parent, then on screens narrower than
     * 1080 shrinks it in proportion. At screenWidth 720 the ratio is about 0.667, so a 300-wide
     * bitmap is inset by 50 on each side and ends 200 wide. With no first bitmap, bounds stays
     * empty and updateMatrix is skipped.
     */
    public void layout(int parentWidth, int parentHeight) {
        bounds = new RectF();
        if (bitmaps != null && bitmaps.size() > 0) {
            Bitmap first = bitmaps.get(0);
            if (first == null) {
                return;
            }

            float left = (parentWidth - first.getWidth()) / 2;
            float top = (parentHeight - first.getHeight()) / 2;
            float right = (parentWidth + first.getWidth()) / 2;
            float bottom = (parentHeight + first.getHeight()) / 2;

            bounds.set(left, top, right, bottom);

            if (WadoApplication.screenWidth < 1080 && WadoApplication.screenWidth > 0) {
                float ratio = (float) WadoApplication.screenWidth / 1080.0F;
                float widthPadding = bounds.width() * (1.0f - ratio) / 2.0f;
                float heightPadding = bounds.height() * (1.0f - ratio) / 2.0f;
                bounds.inset(widthPadding, heightPadding);
            }
        }
        updateMatrix();
    }

    protected void drawFrame(Canvas canvas, int frame) {
    }

    protected void drawFrameScaled(Canvas canvas, int frame, float scale) {
    }

    public void handleTouch(MotionEvent event, float dx, float dy) {
        switch (mode) {
            case 1:
                break;
            case 2:
                applyTouchTransform(event.getX(), event.getY(), dx, dy);
                break;
            case 4:
                translate(dx, dy);
                break;
        }
    }

    /**
     * Copies the given bitmaps into a list this object owns, so later changes to the caller's list
     * do not reach it.
     */
    public void setBitmaps(List<Bitmap> value) {
        if (bitmaps == null) {
            bitmaps = new ArrayList<Bitmap>();
        }

        bitmaps.clear();
        bitmaps.addAll(value);
    }

    /**
     * XOR flips the bit only when the state really changes, so setting the same value twice leaves
     * it as it is.
     */
    public void setSelected(boolean value) {
        if (isSelected() != value) {
            flags ^= selectedFlag;
        }
    }

    public void drawItem(Canvas canvas, int frame) {
        if (bitmaps != null && bitmaps.size() > 0 && frame >= 0) {
            // The save and restore undo any concat, scale or flip the subclass applies, so later
            // items draw untransformed.
            int saveState = canvas.save();
            drawFrame(canvas, wrapIndex(frame));
            canvas.restoreToCount(saveState);
        }
    }

    public void drawItemScaled(Canvas canvas, int frame, float scale) {
        if (bitmaps != null && bitmaps.size() > 0 && frame >= 0) {
            int saveState = canvas.save();
            drawFrameScaled(canvas, wrapIndex(frame), scale);
            canvas.restoreToCount(saveState);
        }
    }

    public int getBitmapCount() {
        return bitmaps != null ? bitmaps.size() : 0;
    }

    public boolean isSelected() {
        return (flags & selectedFlag) == selectedFlag;
    }

    public int getMode() {
        return mode;
    }

    public void flip() {
        flipped = !flipped;
    }

    /**
     * Rotates about the bounds center so the item turns in place; callers must run it after every
     * bounds or rotation change.
     */
    public void updateMatrix() {
        if (rotatable) {
            matrix.reset();
            matrix.postTranslate(-bounds.centerX(), -bounds.centerY());
            matrix.postRotate(rotation);
            matrix.postTranslate(bounds.centerX(), bounds.centerY());
        }
    }

    /**
     * Recycles every bitmap and drops the list, after which getBitmapCount returns 0 and drawing
     * is skipped.
     */
    public void recycle() {
        if (bitmaps != null) {
            for (Bitmap b : bitmaps) {
                if (b != null) {
                    b.recycle();
                }
            }
            bitmaps = null;
        }
    }

    public boolean isRotatable() {
        return rotatable;
    }
}
