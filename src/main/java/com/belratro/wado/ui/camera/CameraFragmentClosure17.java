/*
 * Dismisses the fragment's preview popup if it exists and is showing, and does nothing otherwise,
 * so running it more than once is harmless.
 */
package com.belratro.wado.ui.camera;

class CameraFragmentClosure17 implements Runnable {
    final CameraFragment fragment;

    CameraFragmentClosure17(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void run() {
        if (this.fragment.previewPopup != null && this.fragment.previewPopup.isShowing()) {
            this.fragment.previewPopup.dismiss();
        }
    }
}
