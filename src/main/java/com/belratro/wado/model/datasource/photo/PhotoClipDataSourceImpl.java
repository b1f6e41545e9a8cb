/*
 * Clips images through ClipTask, which writes its result into the shared encodedImage field. It
 * also loads a raw image file as a downsampled, rotation-corrected bitmap. Both paths report
 * results as PhotoClip events on the main bus, not as return values.
 */
package com.belratro.wado.model.datasource.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoClip;
import com.belratro.wado.common.view.ImageUtil;
import com.belratro.wado.ui.widget.ClipZoomImageView;

public class PhotoClipDataSourceImpl implements PhotoClipDataSource {

    /**
     * Written by ClipRunnable and read by ClipTask.onPostExecute; starts empty.
     */
    String encodedImage = "";

    @Override
    public void clipImage(final ClipZoomImageView clipView, final FragmentActivity activity, String rawImagePath) {
        new ClipTask(this, activity, clipView, rawImagePath).execute();
    }

    @Override
    public void loadClipImage(final String rawImagePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        // Rotation read from the file's EXIF data; a nonzero value makes the decoded bitmap get
        // rotated by it below.
        int degree = ImageUtil.readExifRotation(rawImagePath);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(rawImagePath, opt);
        int sample = 1;
        // Downsample images larger than the screen, by at least a factor of two
        if (opt.outWidth > WadoApplication.screenWidth || opt.outHeight > WadoApplication.screenHeight) {
            int sw = opt.outWidth / WadoApplication.screenWidth;
            int sh = opt.outHeight / WadoApplication.screenHeight;
            // Takes the smaller integer ratio. For example, a 4000x3000 photo on a 1080x1920
            // screen gives sw 3 and sh 1, so sample is 1, which the next check raises to 2.
            sample = sw < sh ? sw : sh;
            if (sample < 2) {
                sample = 2;
            }
        }
        opts.inSampleSize = sample;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(rawImagePath, opts);
            if (degree != 0) {
                bitmap = ImageUtil.rotateBitmap(bitmap, degree);
            }
            BusProvider.getMainBus().post(new PhotoClip().setBitmap(bitmap));
        } catch (Exception e) {
            // Any exception while decoding or rotating is reported as a PhotoClip marked clipped,
            // with no bitmap attached.
            BusProvider.getMainBus().post(new PhotoClip().markClipped());
        }
    }
}
