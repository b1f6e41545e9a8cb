/*
 * Decodes a JPEG at reduced resolution. It first reads only the bounds, then uses shorter side
 * divided by targetSize as inSampleSize, with at least 1.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * decode sampled picture
 */
class DecodeSampledMapper implements rx.functions.Func1<byte[], Bitmap> {

    final CameraCapture owner;

    DecodeSampledMapper(CameraCapture cc) {
        owner = cc;
    }

    @Override
    public Bitmap call(byte[] src) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeByteArray(src, 0, src.length, options);
        int mSize = owner.targetSize;
        // Example: a 3264x2448 picture with targetSize 1080 gives 2448/1080 = 2, so it decodes at
        // 1632x1224. The decoder rounds other values down to a power of two.
        if (options.outHeight < options.outWidth) {
            options.inSampleSize = options.outHeight / mSize;
        } else {
            options.inSampleSize = options.outWidth / mSize;
        }
        if (options.inSampleSize < 1) {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        Bitmap ret = BitmapFactory.decodeByteArray(src, 0, src.length, options);

        return ret;
    }

}
