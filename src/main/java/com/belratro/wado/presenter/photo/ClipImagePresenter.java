/*
 * Declares cropping the image shown in a ClipZoomImageView and handing on an image path, with
 * results shown on a StickerImageView.
 */
package com.belratro.wado.presenter.photo;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.listener.sticker.StickerImageView;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.ui.widget.ClipZoomImageView;

public interface ClipImagePresenter extends BasePresenter<StickerImageView>{
    public void clipImage(ClipZoomImageView clipZoomImageView, FragmentActivity activity, String imageName);
    public void uploadImage(String imagePath);
}
