/*
 * Contract for the photo clipping screen: load a source image, clip it from the zoom view, and
 * reattach a view.
 */
package com.belratro.wado.presenters.photo;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.ui.widget.ClipZoomImageView;
import com.belratro.wado.views.photo.PhotoClipView;

public interface PhotoClipPresenter extends Presenter<PhotoClipView> {
    public void clip(ClipZoomImageView clipZoomImageView, FragmentActivity activity, String extraPath);
    public void loadImage(String imagePath);
    public void attachView(PhotoClipView view);
}
