/*
 * Runs a bitmap through the owner's capture filter, passing true as processBitmap's flag, and
 * wraps the result in a new ImageItem.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

class FilterPhotoMapper implements rx.functions.Func1<Bitmap, ImageItem> {

    final CameraCapture owner;

    FilterPhotoMapper(CameraCapture cc) {
        owner = cc;
    }

    @Override
    public ImageItem call(Bitmap src) {
        Bitmap filtered = owner.captureFilter.processBitmap(src, true);
        return new ImageItem(filtered);
    }

}
