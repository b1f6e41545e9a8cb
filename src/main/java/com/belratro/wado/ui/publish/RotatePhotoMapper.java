/*
 * Turns a decoded preview frame 90 degrees into the owner's target square, mirroring it for the
 * front camera.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

/**
 * rotate and mirror decoded frame
 */
class RotatePhotoMapper implements rx.functions.Func1<Bitmap, Bitmap> {

    final CameraCapture owner;

    RotatePhotoMapper(CameraCapture cc) {
        owner = cc;
    }

    @Override
    public Bitmap call(Bitmap src) {
        return owner.rotateAndMirror(src, owner.isFrontCamera(), 90);
    }
}
