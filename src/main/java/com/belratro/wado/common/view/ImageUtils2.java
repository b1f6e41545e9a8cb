/*
 * Bitmap helpers for picked photos and for shared cards. Photos are decoded with a sample size
 * that keeps them near 800x600 pixels. They are then re-encoded as JPEG at falling quality until
 * they fit a byte limit, shrunk once if still too large, and rotated by their EXIF orientation.
 * Card images are read only from Fresco's memory and disk caches, never fetched, and written as
 * JPEG to a new media file. Scaling and rotation return null on failure instead of throwing.
 */
package com.belratro.wado.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belratro.wado.R;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.image.GifUtils;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.ui.widget.CustomToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils2 {

    /**
     * Rounds the raw factor from computeSampleSize: up to 8 it rounds up to a power of two, above
     * 8 up to a multiple of 8. Example: 3 becomes 4, 5 becomes 8, and 9 and 12 become 16.
     */
    public  static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;

        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Maps the EXIF orientation tag to rotation degrees; unreadable files, missing tags and
     * mirrored orientations all give 0.
     */
    public static int readExifRotation(String mCurrentPhotoPath) {
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(mCurrentPhotoPath);
        } catch (IOException e) {
            AppLogger.warn("ImageUtil","图片信息获取失败",e);
        }

        if (exifInterface != null) {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    degree = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    degree = 180;
                    break;
                }

                case ExifInterface.ORIENTATION_ROTATE_270: {
                    degree = 270;
                    break;
                }

            }
        }

        return degree;
    }

    /**
     * Scales both axes by the same ratio with filtering; any exception or out-of-memory error
     * returns null, so callers must handle null.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        Matrix matrix = new Matrix();
        matrix.setScale(ratio, ratio);
        Bitmap newBM = null;
        try {

            newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        }
        catch (Exception|OutOfMemoryError ex) {
            ex.printStackTrace();
            return null;
        }
        return newBM;
    }

    /**
     * A degree of 0 returns the same instance; any other angle makes a new bitmap, or null if
     * creating it fails.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int degree) {
        if (degree != 0) {
            Bitmap newBM = null;
            try {

                Matrix m = new Matrix();
                m.postRotate(degree);
                newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), m, true);
            }
            catch (Exception|OutOfMemoryError ex) {
                return null;
            }
            return newBM;
        }

        return origin;
    }

    /**
     * Reads the file twice: the first pass fills only the dimensions, and the second decodes with
     * a sample size that keeps the pixel count near width*height.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height)
            throws Exception, OutOfMemoryError {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // minSideLength -1 means only the pixel budget limits the factor. Example: a 4000x3000
        // photo against an 800x600 budget gives sqrt(12000000/480000) = 5, rounded to 8, so it
        // decodes at about 500x375.
        options.inSampleSize = calculateInSampleSize(options, -1, width * height);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Samples to about 800x600 pixels whatever the caller's size, compresses to maxLength bytes,
     * then rotates by EXIF only when asked.
     */
    public static Bitmap decodeWithOrientation(String path, int maxLength, boolean adjustOrientation)
            throws Exception, OutOfMemoryError {
        Bitmap origin = decodeSampledBitmap(path, 800, 600);
        Bitmap bitmap = compressToLimit(origin, maxLength);
        if(adjustOrientation) {
            bitmap = correctOrientation(path, bitmap);
        }
        return bitmap;
    }

    /**
     * Returns the input when no rotation is recorded; a failed rotation returns null.
     */
    public static Bitmap correctOrientation(String path, Bitmap bitmap) {
        int degree = readExifRotation(path);
        if (degree != 0) {
            bitmap = rotateBitmap(bitmap, degree);
        }
        return bitmap;
    }

    // 通过内容URI查询图片路径，查不到时退回 file:/// 路径
    public static String getImagePathFromUri(Context context, Uri photoUri) {
        String path = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        try {
            Cursor cursor = context.getContentResolver().query(photoUri, proj, null, null, null);
            // Only the first row is used; an empty cursor leaves path null.
            if (cursor.moveToFirst()) {

                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            }
            cursor.close();
        }catch (Exception ex){
            // A null cursor or a missing column throws inside the try and ends in this toast; the
            // file fallback below still runs.
            CustomToast.makeText(context, "请选择其默认相册里的照片", Toast.LENGTH_SHORT).show();
        }
        if (path == null && photoUri.toString().contains("file:///")) {
            path = photoUri.toString().replace("file:///", "");
        }
        return path;
    }

    /**
     * Writes the bean topic's image, as held in Fresco's caches at the target width, to a new JPEG
     * file at quality 60 and returns its path, or returns null after a toast. The bitmap is
     * recycled after writing.
     */
    public static String saveCardImage(Context context, BiuBean bean, boolean orignalQuality) {

        Resources resources = context.getResources();
        int targetWidth = ConstellationUtils.getTargetImageWidth();

        Bitmap bmp =loadCachedBitmap(GifUtils.forUrl(bean.getTopic().getImageUrl())
                .width(targetWidth).build());
        File f = FileUtil.createMediaFile(1);
        // If no media file can be created, a path built for the JPEG format is used instead.
        if(f==null)
        {
            File root = new File(FileUtil.buildFilePath(Bitmap.CompressFormat.JPEG));
            f= root;
        }
        String fileName =f.getPath();
        try {
            FileOutputStream out = new FileOutputStream(f);
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.close();
            bmp.recycle();

            AppLogger.info("ImageUtil","start to save card image to local");
            return fileName;
        }catch (FileNotFoundException ex){
            AppLogger.warn("ImageUtil","generate share image fail", ex);
            CustomToast.makeText(context, resources.getString(R.string.toast_internal_server_error),
                    Toast.LENGTH_LONG).show();
        }
        catch (Exception ex){
            // A cache miss leaves bmp null, which throws on compress and is handled here.
            AppLogger.warn("ImageUtil","generate share image fail", ex);
            CustomToast.makeText(context, resources.getString(R.string.toast_internal_server_error_0),
                    Toast.LENGTH_LONG).show();
        }

        return null;
    }

    /**
     * The lower bound is the smallest factor that brings the pixel count within maxNumOfPixels.
     * The upper bound is the largest factor that keeps both sides at least minSideLength, or 128
     * when that limit is unset. -1 disables either limit; when the bounds cross, the lower bound
     * wins.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(
                Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) &&
                (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Re-encodes at qualities 100, 95 and on down to 0 until the JPEG fits limitSize bytes; if the
     * loop went below 100, the bitmap is replaced by the decoded lossy JPEG. It then measures once
     * more at quality 100 and scales by 0.8 or 0.9 if still over, without measuring again.
     */
    public static Bitmap compressToLimit(Bitmap photo, int limitSize){
        Bitmap bitmap =photo;
        if(bitmap==null)
            return null;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        do {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // quality ends 5 below the last value tried, so quality < 95 means a quality of 95 or
            // less was used.
            quality -= 5;
        }while(baos.size() > limitSize && quality >=0);

        if(quality<95) {
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        }

        // Example of the scaling choice: with a 200 KB limit, 350 KB measured gives 250 > 200, so
        // 0.8; 250 KB measured gives 150, which is not over, but 250 is above 200, so 0.9.
        baos.reset();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // still above the limit: shrink the bitmap itself
        if((baos.size() - 100 * 1024) > limitSize) {
            bitmap = scaleBitmap(bitmap, 0.8f);
        }
        else if(baos.size() > limitSize) {
            bitmap = scaleBitmap(bitmap, 0.9f);
        }

        return bitmap;
    }

    /**
     * Reads a URL's image only from Fresco's caches, in this order: decoded bitmap memory cache,
     * encoded memory cache, main disk cache, small-image disk cache. Null, empty and "null" URLs,
     * and misses in every cache, give null; no network request is made.
     */
    public static Bitmap loadCachedBitmap(String url){
        if(url != null && !url.equals("") && !url.equals("null"))
        {
            ImageRequest request = ImageRequest.fromUri(url);
            com.facebook.cache.common.CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request);
            Bitmap cachedBitmap = null;
            com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> closeable =
                    ImagePipelineFactory.getInstance().getBitmapMemoryCache().get(cacheKey);
            if(closeable != null) {
                try {
                    Bitmap underlying = ((com.facebook.imagepipeline.image.CloseableBitmap)closeable.get()).getUnderlyingBitmap();
                    // Copies the pooled bitmap so the returned one stays valid after the reference
                    // is closed below; a missing config falls back to ARGB_8888.
                    cachedBitmap = underlying.copy(underlying.getConfig() != null ? underlying.getConfig() : Bitmap.Config.ARGB_8888, false);
                } catch (Exception ex) {
                    AppLogger.verbose("ImageUtil","", ex);
                } finally {
                    com.facebook.common.references.CloseableReference.closeSafely(closeable);
                }

            }
            else if (ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(cacheKey) != null) {
                // The encoded bytes are copied out of the pooled buffer and decoded into a new
                // bitmap.
                com.facebook.common.references.CloseableReference<PooledByteBuffer> bufferReference =
                        ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(cacheKey);
                if(bufferReference !=null){
                    PooledByteBuffer pooledByteBuffer = bufferReference.get();
                    byte[] imageByte = new byte[pooledByteBuffer.size()];
                    PooledByteBufferInputStream stream = new PooledByteBufferInputStream(pooledByteBuffer);

                    try {
                        stream.read(imageByte);
                        cachedBitmap  =  BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                    } catch (Exception ex) {
                        AppLogger.verbose("ImageUtil","", ex);
                    } finally {
                        com.facebook.common.internal.Closeables.closeQuietly(stream);
                        com.facebook.common.references.CloseableReference.closeSafely(bufferReference);
                    }

                }
            }else {
                File cacheFile = null;
                // The disk caches are reached only when neither memory cache had the key; main
                // storage is checked before small-image storage.
                if(ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey)){
                    cacheFile= ((com.facebook.binaryresource.FileBinaryResource)ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey)).getFile();
                }
                else if(ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().hasKey(cacheKey)){
                    cacheFile=((com.facebook.binaryresource.FileBinaryResource)ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().getResource(cacheKey)).getFile();
                }

                // A key found in neither disk cache leaves the result null.
                if(cacheFile!=null) {
                    cachedBitmap = BitmapFactory.decodeFile(cacheFile.getPath());
                    AppLogger.info("ImageUtil","got disk cache");
                }
            }
            return cachedBitmap;
        }
        return null;
    }
}
