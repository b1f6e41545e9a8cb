/*
 * Turns a landscape picture upright, 270 degrees for the front camera and 90 for the back, then
 * crops it to the target square and mirrors front-camera shots.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

import com.belratro.wado.common.view.ImageUtils2;

/**
 * scale and rotate from picture
 */
class ScaleRotateMapper implements rx.functions.Func1<Bitmap, Bitmap> {

    final CameraCapture owner;

    ScaleRotateMapper(CameraCapture cc) {
        owner = cc;
    }

    @Override
    public Bitmap call(Bitmap src) {
        Bitmap sbim = src;
        // Portrait pictures pass through without this rotation.
        if (src.getWidth() > src.getHeight()) {
            sbim = ImageUtils2.rotateBitmap(src, owner.isFrontCamera() ? 270 : 90);
        }
        Bitmap ret = owner.rotateAndMirror(sbim, owner.isFrontCamera(), 0);
        return ret;
    }


}
