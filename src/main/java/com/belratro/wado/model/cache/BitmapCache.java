/*
 * Keeps downloaded images on disk in a DiskLruCache and exposes that store to Volley's ImageLoader
 * through an ImageCache adapter whose two methods forward to the static getBitmap and putBitmap.
 * init must run first; if the directory cannot be created or the cache fails to open, diskCache
 * stays null and every method does nothing, so getBitmap returns null.
 */
package com.belratro.wado.model.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.EncodeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapCache {
    private static com.jakewharton.disklrucache.DiskLruCache diskCache;
    private static final String TAG = BitmapCache.class.getSimpleName();

    private static final ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
        @Override
        public Bitmap getBitmap(String url) {
            return BitmapCache.getBitmap(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            BitmapCache.putBitmap(url, bitmap);
        }
    };

    public static ImageLoader.ImageCache getInstance(){
        return imageCache;
    }

    public static void init(Context context){
        try{
            final File cacheDir = FileUtil.getDiskCacheDir(context, "bitmap");
            if(cacheDir.exists() || cacheDir.mkdirs()){
                // App version 1 and one value per entry, so each key holds a single stream at
                // index 0; total size is capped at 100 × 1024 × 1024 bytes, past which least
                // recently used entries are evicted.
                diskCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheDir, 1, 1, 100 * 1024 * 1024);
            }
        } catch (IOException e){
            AppLogger.warn(TAG, "创建缓存目录失败", e);
        }
    }

    public static Bitmap getBitmap(String key){
        Bitmap bitmap = null;
        if(diskCache != null){
            // The key is mapped through EncodeUtils.digestHex in both get and put, so a URL and
            // its stored entry always meet under the same name.
            key = EncodeUtils.digestHex(key);
            AppLogger.verbose(TAG, "getBitmap:" + key);
            try{
                final com.jakewharton.disklrucache.DiskLruCache.Snapshot snapShot = diskCache.get(key);
                if(snapShot != null){
                    try{
                        final InputStream inStream = snapShot.getInputStream(0);
                        bitmap = BitmapFactory.decodeStream(inStream);
                    } finally {
                        // The snapshot is closed even when decoding throws, releasing its stream.
                        snapShot.close();
                    }
                }
            } catch (Exception e){
                AppLogger.warn(TAG, "取出图片失败", e);
            }
        }
        return bitmap;
    }

    public static void putBitmap(String key, Bitmap bitmap){
        if(diskCache != null){
            final String rawKey = key;
            key = EncodeUtils.digestHex(key);
            AppLogger.verbose(TAG, "putBitmap:" + key);
            // The raw key is passed because getBitmap maps it itself; passing the mapped key would
            // look up a different entry. An image already stored is never rewritten.
            Bitmap cache = getBitmap(rawKey);
            if(cache == null){
                try{
                    final com.jakewharton.disklrucache.DiskLruCache.Editor diskBitmapEntry = diskCache.edit(key);
                    final OutputStream outStream = diskBitmapEntry.newOutputStream(0);
                    // Every image is written as JPEG at quality 95, so any transparency is lost on
                    // the way to disk.
                    bitmap.compress(Bitmap.CompressFormat.JPEG,95, outStream);
                    diskBitmapEntry.commit();
                    outStream.close();
                } catch (Exception e){
                    AppLogger.warn(TAG, "存入图片失败", e);
                }
            }
        }
    }

    public static void flush(){
        if(diskCache != null){
            try {
                diskCache.flush();
            } catch (IOException e) {
                AppLogger.warn(TAG, "flush", e);
            }
        }
    }
}
