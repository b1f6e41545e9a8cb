/*
 * Starts an autofocus on the fragment's camera with the fragment as the callback, then calls
 * cancelAutoFocus immediately; nothing happens while camera is null.
 */
package com.belratro.wado.ui.camera;

class CameraFragmentClosure13 implements Runnable {
    final CameraFragment fragment;

    CameraFragmentClosure13(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void run() {
        if (this.fragment.camera != null) {
            this.fragment.camera.autoFocus(this.fragment);
            this.fragment.camera.cancelAutoFocus();
        }
    }
}
