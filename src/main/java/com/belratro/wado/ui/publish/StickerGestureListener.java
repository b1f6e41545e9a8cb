/*
 * Turns taps and scrolls on a StickerOverlay into sticker edits by writing the overlay's fields
 * directly. onDown resets the drag anchor, selects the touched sticker and sets its mode from a
 * hit test. onScroll then moves that sticker by the finger's step since the previous event, unless
 * its mode is 1. A confirmed single tap removes the sticker when its mode is 16 or flips it when
 * its mode is 32.
 */
package com.belratro.wado.ui.publish;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belratro.wado.ui.photo.sticker.StickerItem;

public class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final StickerOverlay editView;

    public StickerGestureListener(StickerOverlay editView) {
        this.editView = editView;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Unlocking makes the next onScroll treat itself as the first step and move the sticker by
        // zero.
        editView.locked = false;
        editView.lastX = e.getX();
        editView.lastY = e.getY();

        // Check if we've touched a sticker
        StickerItem stickerItem = editView.findStickerAt(e);
        editView.selectSticker(stickerItem);

        if (editView.selectedSticker != null) {
            editView.scaling = true;
            int mode = editView.selectedSticker.hitTest(e.getX(), e.getY());
            editView.selectedSticker.setMode(mode);
            editView.notifyChanged();
        } else {
            editView.scaling = false;
        }

        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Gives up when the first event has more than one pointer or the second has more than two.
        if (e1 == null || e2 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 2) {
            return false;
        } else {
            float lastDx = 0;
            float lastDy = 0;
            float currentX = e2.getX();
            float currentY = e2.getY();

            if (!editView.locked) {
                editView.locked = true;
            } else {
                // Example: with the anchor at x=100 and the finger now at 110, lastDx is -10, so
                // drag receives +10.
                lastDx = editView.lastX - currentX;
                lastDy = editView.lastY - currentY;
            }

            editView.lastX = currentX;
            editView.lastY = currentY;

            if (editView.selectedSticker != null && editView.selectedSticker.getMode() != 1) {
                editView.selectedSticker.drag(e2, -lastDx, -lastDy);
                editView.notifyChanged();
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (editView.selectedSticker != null) {
            // Check if we have hit remove/flip hotspot
            if (editView.selectedSticker.getMode() == 16) {
                editView.removeSticker(editView.selectedSticker);
                // Cleared after removal so later gestures do not act on the removed sticker.
                editView.selectedSticker = null;
                editView.notifyChanged();
            } else if (editView.selectedSticker.getMode() == 32) {
                editView.selectedSticker.flip();
                editView.notifyChanged();
            }
        }
        return super.onSingleTapConfirmed(e);
    }

}
