package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

/**
 * decode bitmap from frame
 */
class DecodeFrameMapper implements rx.b.f<byte[], Bitmap> {

    final CameraCapture owner;
    final byte[] bytes;

    DecodeFrameMapper(CameraCapture cc, byte[] frame) {
        owner = cc;
        bytes = frame;
    }

    @Override
    public Bitmap a(byte[] src) {
        Bitmap ret = owner.yuvToBitmap(bytes);
        return ret;
    }

}
