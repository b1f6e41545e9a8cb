/*
 * Defers a call to access$7000 with the stored path and slot 0, the same call the album tap
 * handler makes for block type one.
 */
package com.belratro.wado.ui.camera;

class CameraFragmentClosure19 implements Runnable {
    final String path;
    final CameraFragment fragment;

    CameraFragmentClosure19(CameraFragment cameraFragment, String str) {
        this.fragment = cameraFragment;
        this.path = str;
    }

    @Override
    public void run() {
        CameraFragment.access$7000(this.fragment, this.path, 0);
    }
}
