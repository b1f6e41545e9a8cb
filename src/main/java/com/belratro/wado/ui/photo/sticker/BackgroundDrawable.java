/*
 * Draws one frame of a bitmap sequence stretched over the whole canvas, ignoring the base class's
 * bounds, rotation and flip. The base class picks which frame to draw, while the size getters and
 * replaceBitmap read and change the stored list directly.
 */
package com.belratro.wado.ui.photo.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class BackgroundDrawable extends DrawableBase {
    @Override
    protected void drawFrame(Canvas canvas, int frame) {
        // A null source rect takes the whole bitmap, so each frame is stretched to the canvas
        // whatever its own aspect ratio.
        canvas.drawBitmap(bitmaps.get(frame), null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null);
    }

    @Override
    protected void drawFrameScaled(Canvas canvas, int frame, float scale) {
        // Filling the canvas already fits any target size, so scale has nothing to change.
        drawFrame(canvas, frame);
    }

    public int getHeight() {
        if (bitmaps != null && bitmaps.size() > 0) {
            Bitmap first = bitmaps.get(0);
            if (first != null) {
                return first.getHeight();
            }
        }
        return 0;
    }

    public int getWidth() {
        if (bitmaps != null && bitmaps.size() > 0) {
            Bitmap first = bitmaps.get(0);
            if (first != null) {
                return first.getWidth();
            }
        }
        return 0;
    }

    /**
     * Swaps the bitmap in place and returns the previous one; with no list or an index past the
     * end it returns null and changes nothing.
     */
    public Bitmap replaceBitmap(int frame, Bitmap value) {
        Bitmap current = null;
        if (bitmaps != null && frame < bitmaps.size()) {
            current = bitmaps.get(frame);
            bitmaps.set(frame, value);
        }
        return current;
    }
}
