package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

/**
 * rotate and mirror decoded frame
 */
class RotatePhotoMapper implements rx.b.f<Bitmap, Bitmap> {

    final CameraCapture owner;

    RotatePhotoMapper(CameraCapture cc) {
        owner = cc;
    }

    @Override
    public Bitmap a(Bitmap src) {
        return owner.rotateAndMirror(src, owner.isFrontCamera(), 90);
    }
}
