/*
 * Declares the two photo-editing steps: decode a file for display, then clip the view and save the
 * result.
 */
package com.belratro.wado.model.photo;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.ui.widget.ClipZoomImageView;

public interface ClipImageProcessor {
    void decodeBitmap(String photoPath);
    void cropAndSave(ClipZoomImageView clipImageView, FragmentActivity activity, String photoSync);
}
