package com.belratro.wado.model.datasource.photo;

import android.graphics.Bitmap;

import com.belratro.wado.common.utils.Utils;

class ClipRunnable implements Runnable {

    final ClipTask asyncTask;

    ClipRunnable(final ClipTask asyncTask) {
        this.asyncTask = asyncTask;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = asyncTask.view.clip();
            asyncTask.dataSource.encodedImage = Utils.saveBitmapAsWebp(bitmap);
        } catch (Exception e) {

        }
    }
}
