/*
 * Draws a movable, rotatable sticker on top of the base-class bounds and matrix, and when it is
 * selected adds a white outline with three corner handle bitmaps. updateMatrix keeps the padded
 * frame in line with bounds, and hitTest checks touches against that frame and its handles after
 * undoing the rotation. The handle bitmaps must be set before hitTest runs or a selected sticker
 * is drawn. The bitmap list is shared with its caller, so recycle leaves it alone.
 */
package com.belratro.wado.ui.photo.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.belratro.wado.common.view.DensityUtil;

import java.util.List;

public class StickerDrawable extends DrawableBase {
    private Path borderPath;
    private Paint borderPaint;
    private RectF frame;
    private float padding;
    private float minFrameSize;
    private Bitmap topLeftHandle;
    private Bitmap topRightHandle;
    private Bitmap bottomRightHandle;
    private String label;

    public StickerDrawable() {
        borderPath = new Path();
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(DensityUtil.dpToPx(1.0F));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        frame = new RectF();
        selectable = true;
        rotateWithTouch = true;
        rotatable = true;
        matrix = new Matrix();
        padding = 10;

        minFrameSize = DensityUtil.dpToPx(60.0F);
    }

    /**
     * Undoes the sticker's rotation about the frame center; frame is inset evenly from bounds, so
     * this center matches the pivot used by updateMatrix.
     */
    private void rotatePoints(float[] points) {
        Matrix m = new Matrix();
        m.postTranslate(-frame.centerX(), -frame.centerY());
        m.postRotate(-rotation);
        m.postTranslate(frame.centerX(), frame.centerY());
        m.mapPoints(points);
    }

    @Override
    public int hitTest(float x, float y) {
        if (rotateWithTouch) {
            float[] point = new float[] {x, y};
            rotatePoints(point);
            x = point[0];
            y = point[1];
        }

        RectF topLeft = new RectF(frame.left, frame.top, frame.left, frame.top);
        topLeft.inset(-topLeftHandle.getWidth() / 2, -topLeftHandle.getHeight() / 2);
        if (topLeft.contains(x, y)) {
            return 16;
        }

        RectF topRight = new RectF(frame.right, frame.top, frame.right, frame.top);
        topRight.inset(-topRightHandle.getWidth() / 2, -topRightHandle.getHeight() / 2);
        if (topRight.contains(x, y)) {
            return 32;
        }

        if (rotateWithTouch || rotatable) {
            RectF bottomRight = new RectF(frame.right, frame.bottom, frame.right, frame.bottom);
            bottomRight.inset(-bottomRightHandle.getWidth() / 2, -bottomRightHandle.getHeight() / 2);
            if (bottomRight.contains(x, y)) {
                return 2;
            }
        }

        if (selectable && frame.contains((int) x, (int) y)) {
            return 4;
        } else {
            return 1;
        }
    }

    public String getLabel() {
        return label;
    }

    public void setBottomRightHandle(Bitmap value) {
        bottomRightHandle = value;
    }

    @Override
    protected void drawFrame(Canvas canvas, int frameIndex) {
        if (rotatable) {
            // The matrix is applied outside the inner save, so the outline and handles rotate
            // together with the bitmap.
            canvas.concat(matrix);
        }

        // This inner save limits the mirror flip to the bitmap, so the outline and handles are
        // never drawn mirrored.
        int saveState = canvas.save();

        Bitmap b = bitmaps.get(frameIndex);

        if (flipped) {
            canvas.scale(-1, 1, bounds.centerX(), bounds.centerY());
        }

        canvas.drawBitmap(b, null, bounds, paint);
        canvas.restoreToCount(saveState);

        if (isSelected()) {
            borderPath.reset();
            borderPath.addRect(frame, Path.Direction.CW);
            canvas.drawPath(borderPath, borderPaint);

            canvas.drawBitmap(bottomRightHandle, frame.right - bottomRightHandle.getWidth() / 2, frame.bottom - bottomRightHandle.getHeight() / 2, paint);
            canvas.drawBitmap(topLeftHandle, frame.left - topLeftHandle.getWidth() / 2, frame.top - topLeftHandle.getHeight() / 2, paint);
            canvas.drawBitmap(topRightHandle, frame.right - topRightHandle.getWidth() / 2, frame.top - topRightHandle.getHeight() / 2, paint);
        }
    }

    @Override
    protected void drawFrameScaled(Canvas canvas, int frame, float scale) {
        RectF scaledBounds = new RectF(bounds.left * scale, bounds.top * scale, bounds.right * scale, bounds.bottom * scale);

        if (rotatable) {
            Matrix scaledMatrix = new Matrix();
            scaledMatrix.postTranslate(-scaledBounds.centerX(), -scaledBounds.centerY());
            scaledMatrix.postRotate(rotation);
            scaledMatrix.postTranslate(scaledBounds.centerX(), scaledBounds.centerY());
            canvas.concat(scaledMatrix);
        }

        int saveState = canvas.save();

        Bitmap b = bitmaps.get(frame);

        if (flipped) {
            canvas.scale(-1, 1, scaledBounds.centerX(), scaledBounds.centerY());
        }

        canvas.drawBitmap(b, null, scaledBounds, paint);
        canvas.restoreToCount(saveState);
    }

    public void setLabel(String value) {
        label = value;
    }

    @Override
    public void setBitmaps(List<Bitmap> value) {
        bitmaps = value;
    }

    public void setTopLeftHandle(Bitmap value) {
        topLeftHandle = value;
    }

    public void setTopRightHandle(Bitmap value) {
        topRightHandle = value;
    }

    @Override
    public void updateMatrix() {
        super.updateMatrix();
        frame.set(bounds);
        frame.inset(-padding, -padding);

        if (frame.width() < minFrameSize) {
            frame.inset(-(minFrameSize - frame.width()) / 2, 0);
        }
        if (frame.height() < minFrameSize) {
            frame.inset(0, -(minFrameSize - frame.height()) / 2);
        }
    }

    @Override
    public void recycle() {
        // bitmaps are shared, so they are not recycled here
    }
}
