/*
 * Declares saving the image at a list position to storage and trimming a URL after its image
 * extension.
 */
package com.belratro.wado.presenter.photo;

import android.content.Context;

import com.belratro.wado.listener.sticker.StickerActionView;
import com.belratro.wado.mvp.BasePresenter;

public interface ImageSavePresenter extends BasePresenter<StickerActionView> {

    public void saveImage(int currentPosition, Context context);
    public String trimAfterExtension(String filePath);

}
