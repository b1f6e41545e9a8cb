/*
 * Applies pinch factors from a ScaleGestureDetector to the selected item, then puts the item back
 * in TRANSLATE mode when the pinch ends. StickerItem.scale changes bounds only while the mode is
 * SCALE.
 */
package com.belratro.wado.ui.photo.sticker;

import android.view.ScaleGestureDetector;

public class OverlayScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final AnimatedOverlayView overlay;

    public OverlayScaleListener(final AnimatedOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onScale(ScaleGestureDetector sgd) {
        if (overlay.selectedItem != null) {
            overlay.selectedItem.scale(sgd.getScaleFactor());
        }
        // Returning true tells the detector the event was used, so each factor is relative to the
        // previous onScale call.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector sgd) {
        if (overlay.selectedItem != null) {
            overlay.selectedItem.setMode(StickerItem.TRANSLATE);
        }
        super.onScaleEnd(sgd);
    }
}
