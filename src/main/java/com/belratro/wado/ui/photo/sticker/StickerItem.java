/*
 * Base sticker model: a bounds rectangle in view coordinates, animation frames, a rotation angle,
 * a flip flag and a mode set by touch handling. translate, scale and rotateAndScale change bounds
 * and then call updateMatrix, which rebuilds the rotation about the bounds centre that subclasses
 * draw with. draw and drawScaled choose a frame with a ping-pong sequence and wrap the subclass
 * hook in a canvas save and restore. Selection is kept as a bit in flags.
 */
package com.belratro.wado.ui.photo.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.utils.GeoUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerItem {

    /**
     * The modes are distinct bits, but mode holds one value at a time and is compared with ==.
     */
    public final static int NONE = 0x1;
    public final static int ROTATE = 0x2;
    public final static int TRANSLATE = 0x4;
    public final static int SCALE = 0x8;
    public final static int DELETE = 0x10;
    public final static int FLIP = 0x20;

    private int mode;
    private int initialFlag = 0x0000001;
    private int selectedFlag = 0x0000002;
    private int flags = initialFlag;
    protected RectF bounds;
    protected List<Bitmap> bitmaps;
    protected Paint paint;
    protected boolean moving;
    protected boolean rotatable;
    protected boolean transformable;
    protected Matrix matrix;
    /**
     * The smallest width and height that a resize may produce. A resize that would go below it is
     * skipped.
     */
    protected int minSize = 10;
    protected float rotation;
    protected boolean flipped;

    public int getFrameCount() {
        return bitmaps != null ? bitmaps.size() : 0;
    }

    public int hitTest(float x, float y) {
        return NONE;
    }

    /**
     * Example: factor 1.2 on a 100x50 box gives dx 10 and dy 5, so the box becomes 120x60 around
     * the same centre.
     */
    public void scale(float factor) {
        if (mode == SCALE) {
            float dx = (factor - 1) * bounds.width() / 2;
            float dy = (factor - 1) * bounds.height() / 2;
            if ((bounds.width() + 2 * dx) >= minSize && (bounds.height() + 2 * dy) >= minSize) {
                bounds.inset(-dx, -dy);
            }
            updateMatrix();
        }
    }

    public void setMode(int mode) {
        if (mode == this.mode) return;
        this.mode = mode;
    }

    /**
     * Centres the first frame in the parent. The subtraction and halving are integer, so 901/2
     * gives 450. On screens narrower than 1080 pixels the box shrinks about its centre by
     * screenWidth/1080; at 720, a 300-wide bitmap loses 50 on each side. With no frames the bounds
     * stay empty, and a null first frame returns before updateMatrix.
     */
    public void initBounds(int parentW, int parentH) {
        int w = parentW;
        int h = parentH;
        bounds = new RectF();
        if (bitmaps != null && bitmaps.size() > 0) {
            Bitmap bitmap = bitmaps.get(0);

            if (bitmap == null) return;
            float bx = (w - bitmap.getWidth())/2;
            float by = (h - bitmap.getHeight())/2;
            float bw = bitmap.getWidth() + bx;
            float bh = bitmap.getHeight() + by;
            bounds.set(bx, by, bw, bh);

            if (WadoApplication.screenWidth > 0 && WadoApplication.screenWidth < 1080) {
                float mxa = WadoApplication.screenWidth / 1080f;
                float dxa = (bounds.width() * (1 - mxa))/2;
                float dya = (bounds.height() * (1 - mxa))/2;
                bounds.inset(dxa, dya);
            }
        }
        updateMatrix();
    }

    public void draw(Canvas canvas, int frame) {
        if (bitmaps != null && bitmaps.size() > 0 && frame >= 0) {
            int index = pingPongIndex(frame);
            int cp = canvas.save();
            drawFrame(canvas, index);
            canvas.restoreToCount(cp);
        }
    }

    public void drawScaled(Canvas canvas, int frame, float scale) {
        if (bitmaps != null && bitmaps.size() > 0 && frame >= 0) {
            int index = pingPongIndex(frame);
            int cp = canvas.save();
            drawFrameScaled(canvas, index, scale);
            canvas.restoreToCount(cp);
        }
    }

    // Plays the frames forward and then backward, without repeating the end frames.
    private int pingPongIndex(int frame) {
        int size = bitmaps.size();
        if (size > 2) {
            size = size + (size - 2);
        }
        int frame_i = frame % size;
        if (frame_i >= bitmaps.size()) {
            // Folds indexes past the last frame back down. With 4 frames, position 4 gives
            // 3-(4-3)=2.
            frame_i = bitmaps.size() - 1 - (frame_i - (bitmaps.size() - 1));
        }
        return frame_i;
    }

    /**
     * ROTATE mode uses the finger's absolute position, while TRANSLATE uses the deltas. Other
     * modes do nothing here.
     */
    public void drag(MotionEvent e, float deltaX, float deltaY) {
        if (mode != NONE) {
            if (mode == TRANSLATE) {
                translate(deltaX, deltaY);
            }
            else if (mode == ROTATE) {
                rotateAndScale(e.getX(), e.getY(), deltaX, deltaY);
            }
        }
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        if (this.bitmaps == null) this.bitmaps = new ArrayList<>();
        this.bitmaps.clear();
        this.bitmaps.addAll(bitmaps);
    }

    public void setSelected(boolean selected) {
        if (isSelected() == selected) return;
        // XOR flips only the selected bit. The guard above makes sure it flips only when the state
        // actually changes.
        flags = (flags ^ 0x0000002);
    }

    public void translate(float dx, float dy) {
        bounds.offset(dx, dy);
        updateMatrix();
    }

    /**
     * Rotation comes from the bearings of the finger and of the unrotated bottom-right corner,
     * both taken from the centre, so the rotate handle follows the finger.
     */
    private void rotateAndScale(final float x, final float y, final float deltaX, final float deltaY) {
        float[] center = {bounds.centerX(), bounds.centerY()};
        float[] corner = {bounds.right, bounds.bottom};
        float[] finger = {x, y};
        double a = GeoUtils.bearing(corner, center);
        double b = GeoUtils.bearing(finger, center);

        if (rotatable) rotation = -(float)(b - a);
        Matrix matrix;

        if (transformable) {
            //  scale
            matrix = new Matrix();
            matrix.postRotate(-rotation);
            float[] deltas = {deltaX, deltaY};
            matrix.mapPoints(deltas);
            float dx = deltas[0];
            float dy = deltas[1];

            float[] current = {bounds.right + dx, bounds.bottom + dy};
            double d1 = GeoUtils.distanceBetween(center, corner);
            double d2 = GeoUtils.distanceBetween(center, current);
            double r = d2 / d1;
            float dw = (float) ((r - 1) * bounds.width() / 2);
            float dh = (float) ((r - 1) * bounds.height() / 2);

            if ((bounds.width() + 2 * dw) >= minSize && (bounds.height() + 2 * dh) >= minSize) {
                bounds.inset(-dw, -dh);
            }
        }
        updateMatrix();
    }

    protected void drawFrame(Canvas canvas, int frame) {}

    protected void drawFrameScaled(Canvas canvas, int frame, float scale) {}

    public boolean isSelected() {
        return (flags & selectedFlag) == selectedFlag;
    }

    public int getMode() {
        return this.mode;
    }

    public void flip() {
        flipped = !flipped;
    }

    /**
     * Pivots on the current bounds centre, so it must run again after every bounds change. It does
     * nothing when the item is not transformable.
     */
    public void updateMatrix() {
        if (transformable) {
            matrix.reset();
            matrix.postTranslate(-bounds.centerX(), -bounds.centerY());
            matrix.postRotate(rotation);
            matrix.postTranslate(bounds.centerX(), bounds.centerY());
        }
    }

    /**
     * Nulling the list makes getFrameCount return 0 and makes draw skip the item.
     */
    public void recycle() {
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            bitmaps = null;
        }
    }

    public boolean isTransformable() {
        return transformable;
    }

    public StickerItem() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }
}
