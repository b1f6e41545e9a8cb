/*
 * Callbacks for a clipping-in-progress state and the resulting clipped Bitmap.
 */
package com.belratro.wado.views.photo;

import android.graphics.Bitmap;

import com.belratro.wado.views.MvpView;

public interface PhotoClipView extends MvpView {
    void showClipLoading();
    void showClippedImage(Bitmap clippedBitmap);
}
