/*
 * Stores one shot in its slot: the capture-filtered copy goes to filteredPhotos and the unfiltered
 * bitmap to originalPhotos.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

class StorePhotoAction implements rx.functions.Func1<Bitmap, Object> {

    final CameraCapture owner;
    final int index;

    StorePhotoAction(CameraCapture cc, int i) {
        owner = cc;
        index = i;
    }

    @Override
    public Boolean call(Bitmap from) {
        Bitmap filtered = owner.captureFilter.processBitmap(from, false);
        owner.filteredPhotos.set(index, new ImageItem(filtered));
        owner.originalPhotos.set(index, new ImageItem(from));
        // Returns null. AllShotsReadyPredicate ignores the value.
        return null;
    }
}
