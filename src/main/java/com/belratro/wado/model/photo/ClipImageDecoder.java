/*
 * Turns a photo file into a screen-sized, upright Bitmap for the clip editor, and saves the
 * clipped region as a WebP file. Both results go out as PhotoEditEvent posts on the main bus
 * rather than as return values. decodeBitmap first reads only the image bounds to choose a sample
 * size, then decodes for real and applies the EXIF rotation.
 */
package com.belratro.wado.model.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoEditEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.ui.widget.ClipZoomImageView;

public class ClipImageDecoder implements ClipImageProcessor {

    @Override
    public void cropAndSave(ClipZoomImageView mClipImageView, FragmentActivity activity, String photoSync) {
        // The saved file's path travels as the event text, with photoSync as its caption.
        Bitmap bitmap = mClipImageView.clip();
        String path = ConstellationUtils.saveBitmapWebp(bitmap);
        BusProvider.getMainBus().post(new PhotoEditEvent().setText(path).setCaption(photoSync));
    }

    @Override
    public void decodeBitmap(String fpath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        int orientation = ImageUtils2.readExifRotation(fpath);
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fpath, options2);
        int sampleSize = 1;
        // Sampling starts only when either side exceeds the screen; it uses the smaller of the two
        // integer ratios, floored at 2. For example, 4000x3000 on a 1080x1920 screen gives ratios
        // 3 and 1, so the sample size is 2.
        if (options2.outWidth > WadoApplication.screenWidth || options2.outHeight > WadoApplication.screenHeight) {
            int tmpWidth = options2.outWidth / WadoApplication.screenWidth;
            int tmpHeight = options2.outHeight / WadoApplication.screenHeight;
            sampleSize = tmpWidth < tmpHeight ? tmpWidth : tmpHeight;
            if(sampleSize<2){
                sampleSize=2;
            }
        }
        options.inSampleSize = sampleSize;
        try {
            final Bitmap decodedBitmap = BitmapFactory.decodeFile(fpath, options);
            Bitmap rotating = decodedBitmap;
            if (orientation != 0) {
                rotating = ImageUtils2.rotateBitmap(decodedBitmap, orientation);
            }
            BusProvider.getMainBus().post(new PhotoEditEvent().setBitmap(rotating));
        } catch (Exception e) {
            // Any exception while decoding or rotating posts enableCrop instead of a bitmap.
            BusProvider.getMainBus().post(new PhotoEditEvent().enableCrop());
        }

    }
}
