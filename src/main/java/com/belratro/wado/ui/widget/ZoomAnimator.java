/*
 * Each run() multiplies the view's shared scaleMatrix by a fixed step around the focus point,
 * applies checkBorder(), sets the matrix, and reposts itself after 16 ms while the target is not
 * reached. On the last frame one correcting factor lands exactly on the target and isAutoScale is
 * cleared.
 */
package com.belratro.wado.ui.widget;

/**
 * Scales the image step by step around a focus point until the target scale is reached.
 */
class ZoomAnimator implements Runnable {
    final ClipZoomImageView imageView;
    private float targetScale;
    private float focusX;
    private float focusY;
    private float stepScale;

    public ZoomAnimator(ClipZoomImageView imageView, float targetScale, float focusX, float focusY) {
        this.imageView = imageView;
        this.targetScale = targetScale;
        this.focusX = focusX;
        this.focusY = focusY;
        // The step is chosen once; e.g. zooming from 1.0 to 2.0 takes 11 frames, since 1.07^11 ≈
        // 2.10, before the snap.
        if (imageView.getScale() < targetScale) {
            stepScale = 1.07f;
        } else {
            stepScale = 0.93f;
        }
    }

    @Override
    public void run() {
        imageView.scaleMatrix.postScale(stepScale, stepScale, focusX, focusY);

        imageView.checkBorder();
        imageView.setImageMatrix(imageView.scaleMatrix);

        final float scale = imageView.getScale();

        if ((stepScale > 1f && scale < targetScale) || (stepScale < 1f && targetScale < scale)) {
            imageView.postDelayed(this, 16);
        } else {
            // snap exactly to the target scale
            final float scale1 = targetScale / scale;
            imageView.scaleMatrix.postScale(scale1, scale1, focusX, focusY);

            imageView.checkBorder();
            imageView.setImageMatrix(imageView.scaleMatrix);
            imageView.isAutoScale = false;
        }
    }
}
