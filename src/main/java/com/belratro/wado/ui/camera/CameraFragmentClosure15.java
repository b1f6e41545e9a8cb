/*
 * Saves one captured bitmap as a WEBP file at quality 100 and stores its path in the fragment's
 * imagePaths at index, then clears that bitmap slot.
 */
package com.belratro.wado.ui.camera;

import android.graphics.Bitmap;

import com.belratro.wado.common.file.FileUtil;

class CameraFragmentClosure15 implements Runnable {
    final Bitmap bitmap;
    final int index;
    final CameraFragment fragment;

    CameraFragmentClosure15(CameraFragment cameraFragment, Bitmap bitmap, int i) {
        this.fragment = cameraFragment;
        this.bitmap = bitmap;
        this.index = i;
    }

    @Override
    public void run() {
        // The file is written before any check, so every run creates a file that is either kept
        // below or deleted.
        String imagePath = FileUtil.saveBitmap(this.bitmap, Bitmap.CompressFormat.WEBP, 100);
        // the slot may have been cleared meanwhile; then the saved file is discarded
        if (this.fragment.imagePaths == null || this.index >= this.fragment.imagePaths.size() || this.index >= this.fragment.capturedBitmaps.size() || this.fragment.capturedBitmaps.get(this.index) == null) {
            FileUtil.deleteFile(imagePath);
        } else {
            this.fragment.imagePaths.set(this.index, imagePath);
        }
        // The bitmap slot is nulled whether or not the path was kept. A second run for the same
        // index therefore finds the slot null and deletes the file it has just saved.
        if (this.fragment.capturedBitmaps != null && this.index < this.fragment.capturedBitmaps.size()) {
            this.fragment.capturedBitmaps.set(this.index, null);
        }
    }
}
