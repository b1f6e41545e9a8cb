package com.belratro.wado.common.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文件工具：缓存/临时目录、相册文件、读写与复制
 */
public class FileUtil {

    static final String TAG = FileUtil.class.getSimpleName();

    /** 相册中的应用目录名 */
    private static final String ALBUM_DIR = "Wado";
    private static final String TEMP_DIR = "temp";
    private static final String THUMBNAIL_DIR = "thumbnail";

    /** 媒体文件类型 */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final int MEDIA_TYPE_WEBP = 4;
    public static final int MEDIA_TYPE_GIF = 5;
    public static final int MEDIA_TYPE_PNG = 6;

    private static final AtomicInteger sequence = new AtomicInteger();

    private static Context appContext() {
        return WadoApplication.getInstance();
    }

    // ---------------------------------------------------------------- 目录

    /**
     * 磁盘缓存目录：外部存储可用时用外部缓存目录，否则用内部缓存目录
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalCacheDir();
        }
        if (root == null) {
            root = context.getCacheDir();
        }
        return new File(root, uniqueName);
    }

    public static File getCacheDir(Context context, String uniqueName) {
        return getDiskCacheDir(context, uniqueName);
    }

    /**
     * 缩略图等可清除的缓存文件目录
     */
    public static File getCacheDir() {
        return ensureDir(getDiskCacheDir(appContext(), THUMBNAIL_DIR));
    }

    /**
     * 临时文件目录
     */
    public static File getTempDir() {
        return ensureDir(getDiskCacheDir(appContext(), TEMP_DIR));
    }

    private static File ensureDir(File dir) {
        if (!dir.exists() && !dir.mkdirs()) {
            WDLog.warn(TAG, "can not create dir " + dir.getPath());
        }
        return dir;
    }

    /**
     * 相册中的应用目录，无法创建时返回 null
     */
    private static File getAlbumDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            WDLog.warn(TAG, "can not create album dir " + dir.getPath());
            return null;
        }
        return dir;
    }

    // ---------------------------------------------------------------- 文件名

    private static String extension(int mediaType) {
        switch (mediaType) {
            case MEDIA_TYPE_VIDEO:
                return ".mp4";
            case MEDIA_TYPE_WEBP:
                return ".webp";
            case MEDIA_TYPE_GIF:
                return ".gif";
            case MEDIA_TYPE_PNG:
                return ".png";
            default:
                return ".jpg";
        }
    }

    private static String extension(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        if (format == Bitmap.CompressFormat.WEBP) {
            return ".webp";
        }
        return ".jpg";
    }

    private static String uniqueName(String prefix, String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return prefix + time + "_" + sequence.incrementAndGet() + extension;
    }

    private static String prefix(int mediaType) {
        return mediaType == MEDIA_TYPE_VIDEO ? "VID_" : "IMG_";
    }

    // ---------------------------------------------------------------- 相册文件

    /**
     * 相册中的新文件（类型 1:jpg 2:mp4 4:webp 5:gif 6:png），目录不可用时返回 null
     */
    public static File getOutputMediaFile(int mediaType) {
        File dir = getAlbumDir();
        if (dir == null) {
            return null;
        }
        return new File(dir, uniqueName(prefix(mediaType), extension(mediaType)));
    }

    public static File getOutputFile(int mediaType) {
        return getOutputMediaFile(mediaType);
    }

    public static File createMediaFile(int mediaType) {
        return getOutputMediaFile(mediaType);
    }

    public static File createImageFile(int mediaType) {
        return getOutputMediaFile(mediaType);
    }

    public static File getStorageDir(int mediaType) {
        return getOutputMediaFile(mediaType);
    }

    public static Uri getOutputMediaFileUri(int mediaType) {
        File file = getOutputMediaFile(mediaType);
        return file == null ? null : Uri.fromFile(file);
    }

    public static Uri getOutputFileUri(int mediaType) {
        return getOutputMediaFileUri(mediaType);
    }

    /**
     * 应用私有图片目录下的新文件路径（相册目录不可用时的退路）
     */
    public static String buildFilePath(Bitmap.CompressFormat format) {
        Context context = appContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        ensureDir(dir);
        return new File(dir, uniqueName("IMG_", extension(format))).getPath();
    }

    // ---------------------------------------------------------------- 临时文件

    public static File getTempFile(int mediaType) {
        return new File(getTempDir(), uniqueName("tmp_", extension(mediaType)));
    }

    public static String createTempPath(Bitmap.CompressFormat format) {
        return createTempPath(extension(format));
    }

    /**
     * @param extension 扩展名，如 ".webp"
     */
    public static String createTempPath(String extension) {
        return new File(getTempDir(), uniqueName("tmp_", extension == null ? "" : extension)).getPath();
    }

    public static String createTempImagePath(Bitmap.CompressFormat format) {
        return createTempPath(format);
    }

    // ---------------------------------------------------------------- 图片

    /**
     * 把图片存为临时文件，返回路径，失败返回 null
     */
    public static String saveBitmapToTemp(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        String path = createTempPath(format);
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            if (bitmap.compress(format, quality, out)) {
                out.flush();
                return path;
            }
        } catch (IOException e) {
            WDLog.error(TAG, "save bitmap fail", e);
        } finally {
            closeQuietly(out);
        }
        deleteFile(path);
        return null;
    }

    public static String saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        return saveBitmapToTemp(bitmap, format, quality);
    }

    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmapToTemp(bitmap, Bitmap.CompressFormat.JPEG, 95);
    }

    // ---------------------------------------------------------------- 判断与大小

    public static boolean isFileExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /**
     * 存在且非空的普通文件
     */
    public static boolean isValidFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /**
     * 文件字节数，不存在时为 0
     */
    public static long getFileSize(String path) {
        if (path == null || path.length() == 0) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * 上传请求的数据字节数（内存数据或本地文件）
     */
    public static long getFileSize(PutObjectRequest request) {
        return getFileLength(request);
    }

    public static long getFileLength(PutObjectRequest request) {
        if (request == null) {
            return 0;
        }
        if (request.getUploadData() != null) {
            return request.getUploadData().length;
        }
        return getFileSize(request.getUploadFilePath());
    }

    // ---------------------------------------------------------------- 删除

    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    // ---------------------------------------------------------------- 读写

    /**
     * 读出整个文件，失败返回 null
     */
    public static byte[] readFileBytes(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return data;
        } catch (IOException e) {
            WDLog.error(TAG, "read file fail: " + path, e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static byte[] readFile(String path) {
        return readFileBytes(path);
    }

    public static byte[] readBytes(String path) {
        return readFileBytes(path);
    }

    public static boolean writeBytes(byte[] data, String path) {
        if (data == null || path == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            WDLog.error(TAG, "write file fail: " + path, e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    // ---------------------------------------------------------------- 复制

    public static boolean copyFile(File source, File target) {
        if (source == null || target == null || !source.isFile()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            WDLog.error(TAG, "copy " + source.getPath() + " to " + target.getPath() + " fail", e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean copyFile(String sourcePath, String targetPath) {
        if (sourcePath == null || targetPath == null) {
            return false;
        }
        return copyFile(new File(sourcePath), new File(targetPath));
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
