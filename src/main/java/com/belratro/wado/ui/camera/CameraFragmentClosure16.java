/*
 * Passes the fragment's saved paths and captured bitmaps to the overlay, ends the overlay's
 * loading state, re-enables the photograph button and calls onLoadFinished.
 */
package com.belratro.wado.ui.camera;

class CameraFragmentClosure16 implements Runnable {
    final CameraFragment fragment;

    CameraFragmentClosure16(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void run() {
        this.fragment.mCameraOverlayView.setImages(this.fragment.imagePaths, this.fragment.capturedBitmaps);
        this.fragment.mCameraOverlayView.setLoading(false);
        this.fragment.mPhotograph.setEnabled(true);
        this.fragment.onLoadFinished();
    }
}
