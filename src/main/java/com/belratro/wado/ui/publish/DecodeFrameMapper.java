/*
 * Turns the NV21 frame given at construction into a square bitmap through yuvToBitmap. The array
 * that is emitted is ignored in favour of the stored one.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

/**
 * decode bitmap from frame
 */
class DecodeFrameMapper implements rx.functions.Func1<byte[], Bitmap> {

    final CameraCapture owner;
    final byte[] bytes;

    DecodeFrameMapper(CameraCapture cc, byte[] frame) {
        owner = cc;
        bytes = frame;
    }

    @Override
    public Bitmap call(byte[] src) {
        Bitmap ret = owner.yuvToBitmap(bytes);
        return ret;
    }

}
