/*
 * Decodes one captured frame's bytes through access$6500 and passes the bitmap and its slot
 * position to access$6900.
 */
package com.belratro.wado.ui.camera;

import android.graphics.Bitmap;

class CameraFragmentClosure14 implements Runnable {
    final byte[] data;
    final int position;
    final CameraFragment fragment;

    CameraFragmentClosure14(CameraFragment cameraFragment, int i, byte[] bArr) {
        this.fragment = cameraFragment;
        this.position = i;
        this.data = bArr;
    }

    @Override
    public void run() {
        // Negative positions are skipped, and any exception thrown while decoding or handing over
        // the bitmap is swallowed by the catch below.
        if (this.position >= 0) {
            try {
                Bitmap bitmap = CameraFragment.access$6500(this.fragment, this.data);
                CameraFragment.access$6900(this.fragment, bitmap, this.position);
            } catch (Exception e) {
                // a frame that cannot be decoded is skipped
            }
        }
    }
}
