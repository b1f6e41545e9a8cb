/*
 * Holds one image for publishing, either as an in-memory bitmap or as a file path, together with
 * its pixel size. An item built from a bitmap writes itself to a file in the background and then
 * frees the bitmap. An item built from a path reads only the dimensions. The save, getBitmap and
 * delete all lock the same instance, so a caller gets either a copy of the live bitmap or a fresh
 * decode of the saved file.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import rx.Completable;

import com.belratro.wado.common.file.FileUtil;

public class ImageItem {
    String path;
    private int width;
    private int height;
    Bitmap bitmap;

    public ImageItem(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        // The size is read before saving because the save recycles the bitmap.
        saveAsync();
    }

    public ImageItem(String path) {
        this.path = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    public void saveAsync() {
        Completable.fromAction(new rx.functions.Action0() {
            @Override
            public void call() {
                synchronized (ImageItem.this) {
                    // path stays unset until the file is written, so getBitmap must not run on an
                    // unsaved item with a recycled bitmap.
                    path = FileUtil.saveBitmap(bitmap);
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).subscribe();
    }

    public synchronized Bitmap getBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            return BitmapFactory.decodeFile(path);
        } else {
            // A mutable copy is returned so a caller can never recycle the shared bitmap. A null
            // config falls back to ARGB_8888.
            return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        }
    }

    public synchronized void delete() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        FileUtil.delete(path);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
