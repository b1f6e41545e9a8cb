/*
 * Turns single-finger gestures from a GestureDetector into sticker edits, reading and writing the
 * overlay's dirty, offsetX, offsetY and selectedItem fields. onDown selects the item under the
 * finger and stores its hitTest mode for the whole gesture. onSingleTapConfirmed acts on DELETE or
 * FLIP, and onScroll passes per-event movement to drag.
 */
package com.belratro.wado.ui.photo.sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class OverlayGestureListener extends GestureDetector.SimpleOnGestureListener {

    final AnimatedOverlayView overlay;

    public OverlayGestureListener(final AnimatedOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clearing dirty makes the first scroll after each touch-down contribute zero movement, so
        // the earlier gesture's last point is never used.
        overlay.dirty = false;
        overlay.offsetX = e.getX();
        overlay.offsetY = e.getY();
        StickerItem item = overlay.findItemAt(e);
        overlay.setSelectedItem(item);
        if (overlay.selectedItem != null) {
            int mode = overlay.selectedItem.hitTest(e.getX(), e.getY());
            overlay.selectedItem.setMode(mode);
            overlay.postInvalidate();
        }

        return super.onDown(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (overlay.selectedItem != null) {
            if (overlay.selectedItem.getMode() == StickerItem.DELETE) {
                overlay.removeItem(overlay.selectedItem);
                overlay.selectedItem = null;
                overlay.postInvalidate();
            }
            else if (overlay.selectedItem.getMode() == StickerItem.FLIP) {
                overlay.selectedItem.flip();
                overlay.postInvalidate();
            }
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) return false;
        // Scrolls with more fingers than these limits are ignored here, leaving them to the scale
        // listener.
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 2) return false;
        float x = e2.getX();
        float y = e2.getY();
        float dx = 0;
        float dy = 0;
        // Movement is taken from the last stored point rather than distanceX. If the last x was
        // 100 and is now 112, dx is -12 and drag receives +12.
        if (overlay.dirty) {
            dx =  overlay.offsetX - x;
            dy =  overlay.offsetY - y;
        } else {
            overlay.dirty = true;
        }
        overlay.offsetX = x;
        overlay.offsetY = y;

        if (overlay.selectedItem != null && overlay.selectedItem.getMode() != StickerItem.NONE) {
            overlay.selectedItem.drag(e2, -dx, -dy);
            overlay.postInvalidate();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
