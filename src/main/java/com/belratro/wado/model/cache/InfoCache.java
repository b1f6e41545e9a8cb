/*
 * Persists strings on disk through a DiskLruCache in which every entry holds two values: index 0
 * is a header "creationMillis expirySeconds" and index 1 is the content. putInfo writes both
 * values, getInfo parses the header and removes the entry on read once it has expired, and
 * getCreateTime returns only the stored timestamp. Most failures are logged and swallowed, so
 * reads fall back to null or 0. If opening fails, cache stays null and the guarded methods do
 * nothing. The class comment's example calls flush after writing.
 */
package com.belratro.wado.model.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.AppLogger;

import java.io.File;
import java.io.IOException;

/**
 * 基于文件的简单缓存，可持久化保存内容，支持到期失效
 *<br>
 * <pre>
 * 使用例子：
 * InfoCache cache = new InfoCache(this, "input", 1, 10 << 20);
 * String input = cache.getInfo(key);
 * if (input == null) {
 * input = "";
 * cache.putInfo(key, "", -1);
 * }
 * cache.flush();
 * </pre>
 * 
 */
public class InfoCache {

	private static final String TAG = InfoCache.class.getSimpleName();

	private DiskLruCache cache;

	public InfoCache(Context context, String fileName, int appVersion,
			int maxSize) {
		if (cache == null || cache.isClosed()) {
			try {
				File cacheDir = FileUtil.getCacheDir(context, fileName);
				// The directory must exist before opening; if mkdirs fails, cache stays null.
				if (cacheDir.exists() || cacheDir.mkdirs()) {
					// Value count 2 means one header slot and one content slot per entry.
					cache = DiskLruCache.open(cacheDir, appVersion, 2, maxSize);
				}
			} catch (IOException e) {
				AppLogger.warn(TAG, "创建缓存目录失败", e);

				// Makes a single retry after an IOException; a second failure is only logged.
				openCacheRetry(context, fileName, appVersion, maxSize);
			}
		}
	}

	private void openCacheRetry(Context context, String fileName,
			int appVersion, int maxSize) {
		if (cache == null) {
			try {
				File cacheDir = FileUtil.getCacheDir(context, fileName);
				if (cacheDir.exists() || cacheDir.mkdirs()) {
					cache = DiskLruCache.open(cacheDir, appVersion, 2, maxSize);
				}
			} catch (IOException e) {
				AppLogger.warn(TAG, "创建缓存目录retry失败", e);
			}
		}
	}

	/**
	 * 根据key取出内容
	 */
	public String getInfo(String key) {
		String info = null;
		if (cache != null) {
			AppLogger.verbose(TAG, "getInfo: key " + key);
			DiskLruCache.Snapshot snapshot = null;
			try {
				snapshot = cache.get(key);
				if (snapshot != null) {
					// Example: header "1000000 60" gives time 1000000 ms and 60 s, so the content
					// is returned while now <= 1060000; an expiry of -1 never lapses.
					String[] times = snapshot.getString(0).split(" ");
					long time = Long.valueOf(times[0]);
					long expWithSec = Long.valueOf(times[1]);
					if (expWithSec == -1
							|| System.currentTimeMillis() <= (time + expWithSec * 1000)) {
						info = snapshot.getString(1);
					} else {
						// The snapshot is closed before the stale entry is removed.
						snapshot.close();
						cache.remove(key);
						AppLogger.verbose(TAG, "get 数据过时，删除数据");
					}
				}
			} catch (Exception e) {
				AppLogger.warn(TAG, "取出数据失败", e);
			}
		}
		return info;
	}

	/**
	 * 写入文件
	 */
	public void flush() {
		AppLogger.verbose(TAG, "flush");
		try {
			cache.flush();
		} catch (Exception e) {
			AppLogger.warn(TAG, "flush", e);
		}
	}

	/**
	 * 存入数据
	 * 
	 * @param expWithSec
	 *            过期时间, -1代表永远有效，否则是从现在到过期需要多少秒
	 */
	public void putInfo(String key, String info, long expWithSec) {
		if (cache != null) {
			AppLogger.verbose(TAG, "putInfo: key " + key + "\nexpirationSeconds "
					+ expWithSec + "\ninfo " + info);
			DiskLruCache.Editor edit = null;
			try {
				// DiskLruCache returns null while another edit of the key is open; the resulting
				// exception is caught and the write is dropped.
				edit = cache.edit(key);
				// Writes the header format that getInfo and getCreateTime split on a space.
				edit.set(0, String.valueOf(System.currentTimeMillis() + " " + expWithSec));
				edit.set(1, info);
				edit.commit();
			} catch (Exception e) {
				AppLogger.warn(TAG, "存入数据失败", e);
			}
		}
	}

	/**
	 * 根据key取出内容的创建时间
	 */
	public long getCreateTime(String key) {
		// Returns 0 for a missing key, an unopened cache or a bad header; expiry is not checked
		// here.
		long info = 0;
		if (cache != null) {
			AppLogger.verbose(TAG, "getInfo: key " + key);
			DiskLruCache.Snapshot snapshot = null;
			try {
				snapshot = cache.get(key);
				if (snapshot != null) {
					String[] times = snapshot.getString(0).split(" ");
					long time = Long.valueOf(times[0]);
					info = time;
				}
			} catch (Exception e) {
				AppLogger.warn(TAG, "取出数据创建时间失败", e);
			} finally {
				if (snapshot != null) {
					try {
						snapshot.close();
					} catch (Exception e) {

					}
				}
			}
		}
		return info;
	}

	public void close() {
		AppLogger.verbose(TAG, "close");
		if (cache != null) {
			try {
				cache.close();
			} catch (Exception e) {
				AppLogger.warn(TAG, "close", e);
			}
		}
	}

	public void remove(String key) {
		try {
			cache.remove(key);
		} catch (Exception e) {
			AppLogger.warn(TAG, "删除数据失败", e);
		}
	}
}
