/*
 * Wraps DiskLruCache to store string values that can expire. Each entry holds two values: index 0
 * is "creationMillis expirationSeconds" and index 1 is the string itself. getValue checks expiry
 * only when an entry is read and removes stale entries then, with -1 meaning the entry never
 * expires. The constructor opens the cache and retries once on IOException. If both tries fail,
 * diskCache stays null, so getValue returns null, putValue does nothing and getCreateTime returns
 * 0.
 */
package com.belratro.wado.model.cache;

import android.content.Context;

import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.WDLog;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * 缓存字符串的磁盘缓存工具类
 */
public class StringDiskCache {

    private static final String tag = StringDiskCache.class.getSimpleName();
    /**
     * 缓存对象
     */
    private DiskLruCache diskCache;

    /**
     * 初始化缓存工具类
     *
     * @param context         上下文
     * @param cacheDir        缓存路径
     * @param appVersion      应用版本
     * @param maxDiskCacheKey 最大值
     */
    public StringDiskCache(Context context, String cacheDir,
                           int appVersion, int maxDiskCacheKey) {
        // Inside a constructor the field is still null at this point, so the open is always
        // attempted.
        if (diskCache == null || diskCache.isClosed()) {
            try {
                File cacheDirFile = FileUtil.getDiskCacheDir(context, cacheDir);
                // The cache opens only if the directory exists or can be created. If mkdirs
                // returns false, no exception is thrown, so no retry happens and diskCache stays
                // null.
                if (cacheDirFile.exists() || cacheDirFile.mkdirs()) {
                    // Two values per entry, matching the index 0 metadata and index 1 content used
                    // by putValue and getValue.
                    diskCache = DiskLruCache.open(cacheDirFile, appVersion, 2, maxDiskCacheKey);
                }
            } catch (IOException e) {
                WDLog.error(tag, "创建缓存目录失败", e);
                // A single retry with the same arguments; a second IOException is only logged.
                initCacheRetry(context, cacheDir, appVersion, maxDiskCacheKey);
            }
        }
    }


    private void initCacheRetry(Context context, String cacheDir,
                                int appVersion, int maxDiskCacheKey) {
        if (diskCache == null) {
            try {
                File cacheDirFile = FileUtil.getDiskCacheDir(context, cacheDir);
                if (cacheDirFile.exists() || cacheDirFile.mkdirs()) {
                    diskCache = DiskLruCache.open(cacheDirFile, appVersion, 2, maxDiskCacheKey);
                }
            } catch (IOException e) {
                WDLog.error(tag, "创建缓存目录retry失败", e);
            }
        }
    }

    /**
     * 从缓存中根据key取出对应的字符信息
     *
     * @param key key
     * @return 对象，如果缓存中不存在或者缓存过期，则返回null
     */
    public String getValue(String key) {
        String content = null;
        if (diskCache != null) {
            WDLog.debug(tag, "getInfo: key " + key);
            try {
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot != null) {
                    // For example, metadata "5000 10" means written at 5000 ms with a 10 s
                    // timeout. The entry counts as stale once currentTimeMillis is above 5000 + 10
                    // * 1000 = 15000.
                    String[] timeInfoArr = snapshot.getString(0).split(" ");
                    long dataCreateTime = Long.valueOf(timeInfoArr[0]);
                    long dataExpirationSeconds = Long.valueOf(timeInfoArr[1]);
                    if (dataExpirationSeconds != -1
                            && System.currentTimeMillis() >
                            dataCreateTime + dataExpirationSeconds * 1000) {
                        snapshot.close();
                        diskCache.remove(key);
                        WDLog.debug(tag, "get 数据过时，删除数据");
                    } else {
                        content = snapshot.getString(1);
                    }
                }
            } catch (Exception e) {
                // Malformed metadata, such as a non-numeric field or a missing second field, lands
                // here, and the method returns null.
                WDLog.error(tag, "取出数据失败", e);
            }
        }
        return content;
    }


    /**
     * 将缓存记录同步到journal文件中
     */
    public void flush() {
        WDLog.debug(tag, "flush");
        try {
            diskCache.flush();
        } catch (Exception e) {
            WDLog.error(tag, "flush", e);
        }
    }

    /**
     * 存入字符信息
     *
     * @param key                存储密钥
     * @param info               内容
     * @param expirationSeconds 内容过期时间，单位：秒，-1表示永久缓存
     */
    public void putValue(String key, String info, long expirationSeconds) {

        if (diskCache != null) {
            WDLog.debug(tag, "putInfo: key " + key
                    + "\nexpirationSeconds " + expirationSeconds);
            try {
                DiskLruCache.Editor editor = diskCache.edit(key);
                // The time is taken at write time, so overwriting a key restarts its expiry clock.
                String storeInfo = System.currentTimeMillis() + " " + expirationSeconds;

                editor.set(0, storeInfo);
                editor.set(1, info);
                // Commit publishes both values together. Until then, readers still see the
                // previous entry, if one exists.
                editor.commit();
            } catch (Exception e) {
                WDLog.error(tag, "存入数据失败", e);
            }
        }

    }

    /**
     * Returns 0 when the key is missing, the cache is not open or the read fails. Expiry is not
     * checked, so an expired entry that has not been read yet still reports its write time.
     */
    public long getCreateTime(String key) {
        long dataCreateTime = 0;
        if (diskCache != null) {
            WDLog.debug(tag, "getInfo: key " + key);
            DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = diskCache.get(key);
                if (snapshot != null) {
                    String[] timeInfoArr = snapshot.getString(0).split(" ");
                    dataCreateTime = Long.valueOf(timeInfoArr[0]);
                }
            } catch (Exception e) {
                WDLog.error(tag, "取出数据创建时间失败", e);
            } finally {
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return dataCreateTime;
    }

    /**
     * 关闭
     */
    public void close() {
        WDLog.debug(tag, "close");
        if (diskCache != null) {
            try {
                diskCache.close();
            } catch (Exception e) {
                WDLog.error(tag, "close", e);
            }
        }
    }

    public void remove(String key) {
        try {
            diskCache.remove(key);
        } catch (Exception e) {
            WDLog.error(tag, "删除数据失败", e);
        }
    }
}
