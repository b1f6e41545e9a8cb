/*
 * Contract for clipping an image shown in a ClipZoomImageView and for loading a raw image file;
 * implementations deliver the results themselves.
 */
package com.belratro.wado.model.datasource.photo;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.ui.widget.ClipZoomImageView;

public interface PhotoClipDataSource {

    void clipImage(final ClipZoomImageView clipView, final FragmentActivity activity, String rawImagePath);

    void loadClipImage(final String imagePath);
}
