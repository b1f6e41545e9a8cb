/*
 * Draws a sticker's current frame into its bounds, mirrored when flipped. When the sticker is
 * selected it also draws a white outline and delete, flip and rotate handles on a padded box.
 * updateMatrix rebuilds paddedBounds as bounds grown by padding and widened to at least minBoxSize
 * on each axis, and hitTest and drawFrame both use that box. hitTest first turns the touch back by
 * the sticker's rotation, so the handle squares still line up after the sticker is rotated. All
 * three handle bitmaps must be set before hitTest runs or a selected sticker is drawn, because
 * both read the handle sizes.
 */
package com.belratro.wado.ui.photo.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.StickerBean;

import java.util.List;

public class EditableSticker extends StickerItem {

    private String key;
    private StickerBean bean;

    private Path outlinePath;
    private Paint outlinePaint;
    private float padding;
    private float minBoxSize;
    private RectF paddedBounds;

    private Bitmap rotateHandle;
    private Bitmap deleteHandle;
    private Bitmap flipHandle;




    public EditableSticker() {
        super();
        outlinePath = new Path();
        outlinePaint = new Paint();
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(DensityUtils.dp(1.0F));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        paddedBounds = new RectF();
        // Turning on all three flags enables the move, rotate and resize paths, and makes
        // updateMatrix build the rotation matrix.
        moving = true;
        rotatable = true;
        transformable = true;
        matrix = new Matrix();
        // Padding is a raw 10 pixels, while minBoxSize is converted from dp.
        padding = 10;
        minBoxSize = DensityUtils.dp(60.0F);
    }

    /**
     * Rotates the point by -rotation about the padded box's centre, which matches the bounds
     * centre that updateMatrix rotates about. A touch on the drawn, rotated corner therefore maps
     * back onto the unrotated corner.
     */
    private void transformPoints(float[] point) {
        Matrix matrix = new Matrix();
        matrix.postTranslate(-paddedBounds.centerX(), -paddedBounds.centerY());
        matrix.postRotate(-rotation);
        matrix.postTranslate(paddedBounds.centerX(), paddedBounds.centerY());
        matrix.mapPoints(point);
    }

    @Override
    public int hitTest(float x, float y) {
        int mode = NONE;

        if (rotatable) {
            float[] point = {x, y};
            transformPoints(point);
            x = point[0];
            y = point[1];
        }


        // Each handle area starts as an empty rect at its corner and is grown by half the handle
        // size on each side, using integer division. A 45-pixel handle gives 22 on each side, so
        // the area is 44 wide.
        RectF deleteRect = new RectF(paddedBounds.left, paddedBounds.top, paddedBounds.left, paddedBounds.top);
        deleteRect.inset(-deleteHandle.getWidth()/2, -deleteHandle.getHeight()/2);
        // The order of checks decides overlaps: delete, then flip, then rotate, then the body. A
        // handle that overlaps the sticker wins.
        if (deleteRect.contains(x, y)) {
            return DELETE;
        }


        RectF flipRect = new RectF(paddedBounds.right, paddedBounds.top, paddedBounds.right, paddedBounds.top);
        flipRect.inset(-flipHandle.getWidth()/2, -flipHandle.getHeight()/2);
        if (flipRect.contains(x, y)) {
            return FLIP;
        }

        if (rotatable || transformable) {
            RectF rotateRect = new RectF(paddedBounds.right, paddedBounds.bottom, paddedBounds.right, paddedBounds.bottom);
            rotateRect.inset(-rotateHandle.getWidth()/2, -rotateHandle.getHeight()/2);
            if (rotateRect.contains(x, y)) {
                return ROTATE;
            }

        }

        // The body test uses the padded box, so touches in the padding also move the sticker. The
        // casts truncate coordinates, so 10.7 becomes 10.
        if (moving && paddedBounds.contains((int) x, (int) y)) {
            mode = TRANSLATE;
        }
        else {
            mode = NONE;
        }
        return mode;
    }

    public void setRotateHandle(Bitmap rotateHandle) {
        this.rotateHandle = rotateHandle;
    }
    public void setBean(StickerBean bean) {
        this.bean = bean;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Keeps the caller's list itself, whereas the base version copies the frames into its own
     * list.
     */
    @Override
    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setDeleteHandle(Bitmap deleteHandle) {
        this.deleteHandle = deleteHandle;
    }

    /**
     * The rotation matrix is applied before the save, so restoreToCount undoes only the flip. The
     * outline and handles are still drawn rotated but never mirrored. A null frame draws nothing,
     * not even the outline.
     */
    @Override
    protected void drawFrame(Canvas canvas, int frame) {
        if (transformable) {
            canvas.concat(matrix);
        }
        int cp = canvas.save();
        Bitmap bitmap = bitmaps.get(frame);
        if (bitmap != null) {
            if (flipped) {
                canvas.scale(-1, 1, bounds.centerX(), bounds.centerY());
            }
            canvas.drawBitmap(bitmap, null, bounds, paint);
            canvas.restoreToCount(cp);
            if (isSelected()) {

                outlinePath.reset();
                outlinePath.addRect(paddedBounds, Path.Direction.CW);
                canvas.drawPath(outlinePath, outlinePaint);
                canvas.drawBitmap(rotateHandle, paddedBounds.right - rotateHandle.getWidth()/2, paddedBounds.bottom - rotateHandle.getHeight()/2, paint);
                canvas.drawBitmap(deleteHandle, paddedBounds.left - deleteHandle.getWidth()/2, paddedBounds.top - deleteHandle.getHeight()/2, paint);
                canvas.drawBitmap(flipHandle, paddedBounds.right - flipHandle.getWidth()/2, paddedBounds.top - flipHandle.getHeight()/2, paint);
            }
        }
    }

    /**
     * Renders at an output scale with no outline or handles. The rotation is rebuilt about the
     * scaled centre, because the stored matrix pivots on the unscaled bounds.
     */
    @Override
    protected void drawFrameScaled(Canvas canvas, int frame, float scale) {
        final RectF scaledBounds = new RectF(bounds.left * scale, bounds.top * scale, bounds.right * scale, bounds.bottom * scale);
        if (transformable) {
            Matrix matrix = new Matrix();
            matrix.postTranslate(-scaledBounds.centerX(), -scaledBounds.centerY());
            matrix.postRotate(rotation);
            matrix.postTranslate(scaledBounds.centerX(), scaledBounds.centerY());
            canvas.concat(matrix);
        }
        int cp = canvas.save();
        Bitmap bitmap = bitmaps.get(frame);
        if (flipped) {
            canvas.scale(-1, 1, scaledBounds.centerX(), scaledBounds.centerY());
        }
        canvas.drawBitmap(bitmap, null, scaledBounds, paint);
        canvas.restoreToCount(cp);
    }


    public void setFlipHandle(Bitmap flipHandle) {
        this.flipHandle = flipHandle;
    }

    /**
     * Leaves the frames alone, unlike the base recycle, which recycles each bitmap and drops the
     * list.
     */
    @Override
    public void recycle() {
    }

    /**
     * Example: bounds of 40x100 with padding 10 give 60x120. If minBoxSize is 120 pixels, the
     * width gap is 60, so d is 30 and the box widens to 120 while keeping its centre. The height
     * is already 120 and is left as is.
     */
    @Override
    public void updateMatrix() {
        super.updateMatrix();
        paddedBounds.set(bounds);
        paddedBounds.inset(-padding, -padding);

        if (paddedBounds.width() < minBoxSize) {
            float d = (minBoxSize - paddedBounds.width())/2;
            paddedBounds.inset(-d, 0);
        }

        if (paddedBounds.height() < minBoxSize) {
            float d = (minBoxSize - paddedBounds.height())/2;
            paddedBounds.inset(0, -d);
        }
    }

    public String getKey() {
        return key;
    }

    public StickerBean getBean() {
        return bean;
    }
}
