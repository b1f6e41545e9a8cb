package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

class StorePhotoAction implements rx.b.f<Bitmap, Object> {

    final CameraCapture owner;
    final int index;

    StorePhotoAction(CameraCapture cc, int i) {
        owner = cc;
        index = i;
    }

    @Override
    public Boolean a(Bitmap from) {
        Bitmap filtered = owner.captureFilter.processBitmap(from, false);
        owner.filteredPhotos.set(index, new ImageItem(filtered));
        owner.originalPhotos.set(index, new ImageItem(from));
        return null;
    }
}
