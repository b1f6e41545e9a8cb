/*
 * Helpers for loading photos from disk at a bounded size. decodeFileLimited decodes with a sample
 * size chosen from an 800 x 600 pixel budget, re-encodes as JPEG to approach a byte limit, and can
 * rotate by the EXIF orientation. computeSampleSize picks the sample size and
 * calculateInSampleSize rounds it. scaleBitmap and rotateBitmap return null when the new bitmap
 * cannot be created. getFilePathFromUri turns a picker Uri into a file path for these methods.
 */
package com.belratro.wado.common.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.ui.widget.AppTip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtil {

    // 把初始采样值调整为2的幂（不超过8时）或8的倍数
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int initialSize = computeSampleSize(options, reqWidth, reqHeight);
        int sampleSize;
        // Examples: an initial size of 3 gives 4, 8 stays 8, 9 gives 16 and 17 gives 24; 1 or less
        // gives 1.
        if (initialSize <= 8) {
            sampleSize = 1;
            while (sampleSize < initialSize) {
                sampleSize <<= 1;
            }
        } else {
            sampleSize = (initialSize + 7) / 8 * 8;
        }

        return sampleSize;
    }

    /**
     * Any orientation other than the three rotations gives 0. That includes mirrored values and a
     * missing tag (default 0). An unreadable file also gives 0, after logging.
     */
    public static int readExifRotation(String photoPath)
    {
        ExifInterface exifInterface = null;
        try
        {
            exifInterface = new ExifInterface(photoPath);
        }
        catch (IOException e)
        {
            WDLog.error("ImageUtil", "\u56fe\u7247\u4fe1\u606f\u83b7\u53d6\u5931\u8d25", e);
            return 0;
        }
        int orientation = 0;
        if (exifInterface != null)
        {
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);


        }
        int rotation = 0;
        switch (orientation)
        {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
            default:
                rotation = 0;
                break;
        }

        return rotation;
    }

    /**
     * Scales both axes by the same factor with filtering. If creation throws or runs out of
     * memory, it prints the stack trace and returns null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale)
    {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        Bitmap scaleBmp = null;
        try
        {
            scaleBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        catch (Exception | OutOfMemoryError ex)
        {
            ex.printStackTrace();
        }

        return scaleBmp;
    }

    /**
     * A zero angle returns the same instance; otherwise the result is a new rotated bitmap, or
     * null on failure.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees)
    {
        if (degrees == 0)
        {
            return bitmap;
        }

        Bitmap rotateBitmap = null;
        try
        {
            Matrix mMatrix = new Matrix();
            mMatrix.postRotate(degrees);
            rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mMatrix, true);
        }
        catch (Exception | OutOfMemoryError e)
        {
            rotateBitmap = null;
        }

        return rotateBitmap;
    }

    public static Bitmap decodeSampledBitmap(String pathName, int qualityLongSize, int qualityPixelSize) throws Exception, OutOfMemoryError
    {
        BitmapFactory.Options mBitmapOptions = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without pixel memory; the second
        // decodes with the computed sample size.
        mBitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, mBitmapOptions);

        // Width -1 and height qualityLongSize * qualityPixelSize make the sample size depend only
        // on a pixel count. Example: a 4000 x 3000 image with 800 x 600 gives sqrt(12000000 /
        // 480000) = 5, rounded up to 8.
        mBitmapOptions.inSampleSize = calculateInSampleSize(mBitmapOptions, -1, qualityLongSize * qualityPixelSize);
        mBitmapOptions.inJustDecodeBounds = false;
        mBitmapOptions.inPurgeable = true;

        return BitmapFactory.decodeFile(pathName, mBitmapOptions);
    }

    /** 把图片文件转成限量的Bitmap
     *
     * @throws Exception
     * @throws OutOfMemoryError */

    public static Bitmap decodeFileLimited(String pathName, int qualitySize, boolean fixOrientation) throws Exception, OutOfMemoryError
    {
        Bitmap bitmap = decodeSampledBitmap(pathName, 800, 600);

        bitmap = compressToSize(bitmap, qualitySize);

        if (fixOrientation)
        {
            return correctOrientation(pathName, bitmap);
        }

        return bitmap;
    }

    public static Bitmap correctOrientation(String photoPath, Bitmap photoBitmap)
    {
        // 调整照片本身的方向
        int degrees = readExifRotation(photoPath);
        return degrees != 0 ? rotateBitmap(photoBitmap, degrees) : photoBitmap;
    }
    /**
     * 获得Uri相对应的文件路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFilePathFromUri(Context context,Uri uri) {
        String[] filePathColumn = { MediaStore.MediaColumns.DATA};
        String filePath = null;

        try {
            // A failed query, a null cursor or a missing DATA column all end in the catch, which
            // only shows a tip; the Uri fallback below still runs.
            Cursor cursor = context.getContentResolver().query(uri,filePathColumn, null, null, null);

            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                filePath = cursor.getString(columnIndex);
            }

            cursor.close();
        } catch (Exception ex) {
            AppTip.makeText(context, "\u8bf7\u9009\u62e9\u5176\u9ed8\u8ba4\u76f8\u518c\u91cc\u7684\u7167\u7247", Toast.LENGTH_SHORT).show();
        }

        if (filePath == null && uri.toString().contains("file:///")) {
            filePath = uri.toString().replace("file:///","");
        }
        return filePath;
    }
    /**
     * targetWidth is a minimum side length and targetHeight a pixel budget, and each is ignored
     * when -1. lowerBound is the smallest factor that brings w*h under the budget. upperBound is
     * the largest factor that keeps both sides at least targetWidth, or 128 when unused. If they
     * conflict, lowerBound wins.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        int maxPixelSize = 128;
        int lowerBound = (targetHeight == -1)? 1 : (int) Math.ceil(Math.sqrt(w * h / targetHeight));
        int upperBound = (targetWidth == -1)? maxPixelSize : (int) Math.min(Math.floor(w / targetWidth), Math.floor(h / targetWidth));
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if (targetWidth == -1 && targetHeight == -1)
            return 1;
        else if (targetWidth == -1)
            return lowerBound;
        else
            return upperBound;
    }
    // 把Bitmap压缩到限制的大小（字节）
    public static Bitmap compressToSize(Bitmap bitmap, int size)
    {
        if (bitmap != null)
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int quality = 100;
            // Encodes at quality 100, 95, 90 and so on until the JPEG fits in size bytes or
            // quality 0 has been tried. quality ends 5 below the last value used.
            do
            {
                bos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                quality -= 5;
            } while (bos.size() > size && quality >= 0);

            // A value below 95 means at least one lower-quality pass ran, so the bitmap is
            // replaced by a decode of the last JPEG bytes. A fit at quality 100 keeps the
            // original.
            if (quality < 95)
            {
                ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                // no alpha channel
                bitmap = BitmapFactory.decodeStream(bis, null, null);
            }

            // 计算因子
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // One scaling step based on the quality-100 size: more than 100 KiB over the limit
            // scales by 0.8, any smaller excess by 0.9. Example: a limit of 200000 and 350000
            // bytes gives 247600 > 200000, so 0.8.
            if (bos.size()-100*1024> size)
            {
                bitmap = scaleBitmap(bitmap, 0.8f);
            }
            else if (bos.size() > size) {
                bitmap = scaleBitmap(bitmap, 0.9f);
            }
        }

        return bitmap;
    }
}
