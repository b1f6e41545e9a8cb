package com.belratro.wado.model.cache;

import android.content.Context;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.WDLog;

import java.io.File;

/**
 * 应用自己的磁盘缓存（图片磁盘缓存、缩略图、临时文件）的清理与占用统计
 */
public class CacheManager {

    static final String TAG = CacheManager.class.getSimpleName();

    /** 缓存容量上限，与图片磁盘缓存一致 */
    static final long MAX_CACHE_SIZE = 100 * 1024 * 1024L;

    private static CacheManager instance;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    private File[] cacheDirs() {
        Context context = WadoApplication.getInstance();
        return new File[]{
                FileUtil.getDiskCacheDir(context, "bitmap"),
                FileUtil.getCacheDir(),
                FileUtil.getTempDir()
        };
    }

    /**
     * 删除缓存目录下的所有文件（目录本身保留）
     */
    public void clear() {
        for (File dir : cacheDirs()) {
            deleteContents(dir);
        }
        WDLog.info(TAG, "cache cleared");
    }

    /**
     * 缓存占用占上限的百分比（0~100）
     */
    public int getUsedPercent() {
        long used = 0;
        for (File dir : cacheDirs()) {
            used += sizeOf(dir);
        }
        int percent = (int) (used * 100 / MAX_CACHE_SIZE);
        return percent > 100 ? 100 : percent;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                WDLog.warn(TAG, "can not delete " + file.getPath());
            }
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
