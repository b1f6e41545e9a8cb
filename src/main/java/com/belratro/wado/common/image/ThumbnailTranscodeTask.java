/*
 * Runs on a decode pool thread. If the view is still tagged with the loader's local path, it
 * decodes the file with the given sample size and rotates it when ImageUtils2 reports a rotation.
 * It then writes the bitmap as WEBP at quality 90 to path and posts a ThumbnailDeliverTask to the
 * activity's UI thread. Each run ends with a call to onTaskDone so the pool can start another
 * thread.
 */
package com.belratro.wado.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belratro.wado.common.view.ImageUtils2;

import java.io.FileOutputStream;
import java.io.IOException;

class ThumbnailTranscodeTask implements Runnable {
    final ThumbnailLoader loader;
    final BitmapFactory.Options options;
    final String path;

    ThumbnailTranscodeTask(ThumbnailLoader loader,
                                    BitmapFactory.Options options,
                                    String path) {
        this.loader = loader;
        this.options = options;
        this.path = path;
    }

    @Override
    public void run() {
        if (loader.imageView != null &&
                loader.imageUrl.equals(loader.imageView.getTag())) {
            try {
                int orientation = ImageUtils2.readExifRotation(loader.imageUrl);
                Bitmap bmp = BitmapFactory.decodeFile(loader.imageUrl, options);
                if (orientation != 0) {
                    bmp = ImageUtils2.rotateBitmap(bmp, orientation);
                }

                // This early return calls onTaskDone itself, because it skips the call at the end.
                if (bmp == null) {
                    DecodeThreadPool.getInstance().onTaskDone();
                    return;
                }
                FileOutputStream fileOutputStream = new FileOutputStream(path);
                bmp.compress(Bitmap.CompressFormat.WEBP, 90, fileOutputStream);
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The pixels are already written to the file, and only that file is shown, so the
                // bitmap is freed here.
                bmp.recycle();

                loader.activity.runOnUiThread(new ThumbnailDeliverTask(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DecodeThreadPool.getInstance().onTaskDone();
    }
}
