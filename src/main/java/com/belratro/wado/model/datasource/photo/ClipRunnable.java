/*
 * Clips the bitmap from the task's view on whichever thread runs it and stores the value returned
 * by saveBitmapWebp in the data source's encodedImage field.
 */
package com.belratro.wado.model.datasource.photo;

import android.graphics.Bitmap;

import com.belratro.wado.common.utils.ConstellationUtils;

class ClipRunnable implements Runnable {

    final ClipTask asyncTask;

    ClipRunnable(final ClipTask asyncTask) {
        this.asyncTask = asyncTask;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = asyncTask.view.clip();
            asyncTask.dataSource.encodedImage = ConstellationUtils.saveBitmapWebp(bitmap);
        } catch (Exception e) {

        }
    }
}
