/*
 * Caches images on disk in a DiskLruCache keyed by a digest of the image URL, with one value per
 * entry that holds the compressed image bytes. init must succeed before the other methods do
 * anything. While the static cache is null, getBitmap returns null and putBitmap and flush do
 * nothing. putBitmap first calls getBitmap and writes only when nothing decodes for that URL.
 */
package com.belratro.wado.model.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.EncodeUtils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片磁盘缓存类
 */
public class BitmapDiskCache {

    private static final String tag = BitmapDiskCache.class.getSimpleName();
    /**
     * 缓存对象
     */
    private static DiskLruCache diskCache;

    /**
     * 根据图片url地址获取对应的图片
     *
     * @param url 图片url
     * @return 图片对象
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        if (diskCache != null) {
            // Entries are keyed by the digest of the URL, not by the URL itself. putBitmap derives
            // its key the same way.
            url = EncodeUtils.digestHex(url);

            WDLog.debug(tag, "getBitmap:" + url);
            try {
                DiskLruCache.Snapshot snapshot = diskCache.get(url);
                if (snapshot != null) {
                    try {
                        // The snapshot is closed in finally even if decoding throws. decodeStream
                        // returns null for bytes it cannot decode.
                        bitmap = BitmapFactory.decodeStream(snapshot.getInputStream(0));
                    } finally {
                        snapshot.close();
                    }
                }
            } catch (Exception e) {
                WDLog.error(tag, "取出图片失败", e);
            }
        }

        return bitmap;
    }

    /**
     * 将缓存记录同步到journal文件中
     */
    public static void flush() {
        if (diskCache != null) {
            try {
                diskCache.flush();
            } catch (IOException e) {
                WDLog.error(tag, "flush", e);
            }
        }
    }

    /**
     * 初始化缓存工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {


        try {
            File cacheDir = FileUtil.getCacheDir(context, "bitmap");
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    return;
                }
            }
            // App version 1, one value per entry, and a size limit of 104,857,600 bytes.
            diskCache = DiskLruCache.open(cacheDir, 1, 1, 100 * 1024 * 1024);
        } catch (IOException e) {
            WDLog.error(tag, "创建缓存目录失败", e);
        }


    }

    public static void putBitmap(String url, Bitmap bitmap) {

        if (diskCache != null) {
            String key = EncodeUtils.digestHex(url);
            WDLog.debug(tag, "putBitmap:" + key);

            // Passes the raw url because getBitmap digests it itself.
            Bitmap b = getBitmap(url);

            if (b == null) {//已存在就不存

                try {
                    DiskLruCache.Editor editor = diskCache.edit(key);
                    OutputStream os = editor.newOutputStream(0);

                    // Written as JPEG at quality 95, so an alpha channel in the source bitmap is
                    // not kept.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
                    editor.commit();
                    os.close();
                } catch (Exception e) {
                    WDLog.error(tag, "存入图片失败", e);
                }

            }


        }

    }
}
