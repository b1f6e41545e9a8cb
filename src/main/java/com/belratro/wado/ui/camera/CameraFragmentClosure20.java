/*
 * Decodes captured image bytes into a bitmap sized for the overlay and rotates landscape frames to
 * portrait. It then crops the result to the overlay and posts it to the overlay as one unsaved
 * image. Decoding happens twice: first for bounds only, to pick a sample size, then for the
 * pixels. On both the success path and the caught-error path, a posted runnable ends loading,
 * re-enables the photograph button and clears the fragment's capturing flag.
 */
package com.belratro.wado.ui.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belratro.wado.common.view.ImageUtil;

import java.util.ArrayList;
import java.util.List;

class CameraFragmentClosure20 implements Runnable {
    final byte[] data;
    final CameraFragment fragment;

    CameraFragmentClosure20(CameraFragment cameraFragment, byte[] bArr) {
        this.fragment = cameraFragment;
        this.data = bArr;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        final List imagePaths = new ArrayList();
        final List capturedBitmaps = new ArrayList();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(this.data, 0, this.data.length, options);
            // The target is twice the overlay's maximum image size, and the sample size is the
            // longer side divided by it. For example, 4000x3000 with a maximum of 1000 gives 4000
            // / 2000 = 2, and any result below 1 becomes 1.
            int hight = this.fragment.mCameraOverlayView.getMaxImageSize() * 2;
            if (options.outHeight > options.outWidth) {
                options.inSampleSize = options.outHeight / hight;
            } else {
                options.inSampleSize = options.outWidth / hight;
            }
            if (options.inSampleSize < 1) {
                options.inSampleSize = 1;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(this.data, 0, this.data.length, options);
            // Bitmaps wider than they are tall are rotated 90 degrees when cameraFacing is 0 and
            // 270 otherwise, and cropBitmap gets true for any non-zero cameraFacing.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = ImageUtil.rotateBitmap(bitmap, this.fragment.cameraFacing == 0 ? 90 : 270);
            }
            Bitmap cropped = this.fragment.mCameraOverlayView.cropBitmap(bitmap, this.fragment.cameraFacing != 0, 0);
            // The path slot starts as null because the bitmap has not been saved yet, and the two
            // lists are kept the same length.
            imagePaths.add(null);
            capturedBitmaps.add(cropped);
            this.fragment.mCameraOverlayView.post(new Runnable() {
                @Override
                public void run() {
                    CameraFragmentClosure20.this.fragment.mCameraOverlayView.setImages(imagePaths, capturedBitmaps);
                    CameraFragmentClosure20.this.fragment.mCameraOverlayView.setLoading(false);
                    CameraFragmentClosure20.this.fragment.mPhotograph.setEnabled(true);
                    CameraFragmentClosure20.this.fragment.capturing = false;
                }
            });
        } catch (NullPointerException | OutOfMemoryError e) {
            // Recycles whichever bitmap was last assigned; it is still null if the first pixel
            // decode failed.
            if (bitmap != null) {
                bitmap.recycle();
            }
            this.fragment.mCameraOverlayView.post(new Runnable() {
                @Override
                public void run() {
                    // Shows an error message and restores the same controls and flag as the
                    // success path.
                    CameraFragmentClosure20.this.fragment.showError("拍摄失败，内存不足~");
                    CameraFragmentClosure20.this.fragment.mCameraOverlayView.setLoading(false);
                    CameraFragmentClosure20.this.fragment.mPhotograph.setEnabled(true);
                    CameraFragmentClosure20.this.fragment.capturing = false;
                }
            });
        }
    }
}
