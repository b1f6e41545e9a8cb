/*
 * Forwards pinch gestures to the StickerOverlay's selected sticker, scaling it by each step's
 * factor.
 */
package com.belratro.wado.ui.publish;

import android.view.ScaleGestureDetector;

public class StickerScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final StickerOverlay editView;

    public StickerScaleListener(StickerOverlay editView) {
        this.editView = editView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (editView.selectedSticker != null) {
            editView.selectedSticker.scale(detector.getScaleFactor());
        }

        // Returning true marks each factor as consumed, so the next factor is measured from this
        // step.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (editView.selectedSticker != null) {
            editView.selectedSticker.setMode(4);
        } else {
            editView.scaling = false;
        }
        super.onScaleEnd(detector);
    }
}
