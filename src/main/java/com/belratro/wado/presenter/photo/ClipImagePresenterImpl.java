/*
 * Drives a ClipImageDecoder for a StickerImageView: crop and decode requests go to the decoder,
 * and their outcome returns as a PhotoEditEvent on the main bus. A crop that reports a non-empty
 * path has that path stored and reposted with its caption as a NamePairEvent. detach deletes the
 * stored file if there is one.
 */
package com.belratro.wado.presenter.photo;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.listener.sticker.StickerImageView;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoEditEvent;
import com.belratro.wado.common.Bus.event.NamePairEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.photo.ClipImageDecoder;
import com.belratro.wado.model.photo.ClipImageProcessor;
import com.belratro.wado.ui.widget.ClipZoomImageView;
import com.squareup.otto.Subscribe;

public class ClipImagePresenterImpl implements ClipImagePresenter{
    private ClipImageProcessor clipModel;
    private StickerImageView view;
    /**
     * Path of the last saved crop, deleted by detach.
     */
    private String tempFilePath;

    public ClipImagePresenterImpl(StickerImageView view){
        attachView(view);
        clipModel = new ClipImageDecoder();
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
        view = null;
        if (tempFilePath != null && !tempFilePath.equals("")) {
            ConstellationUtils.deleteFileIfExists(tempFilePath);
        }
    }

    @Override
    public void clipImage(ClipZoomImageView clipZoomImageView, FragmentActivity activity, String truePath) {
        // Null inputs return before the loading state is shown.
        if (clipZoomImageView == null || activity == null) {
            return;
        }
        view.showLoading();
        clipModel.cropAndSave(clipZoomImageView, activity, truePath);
    }

    @Override
    public void uploadImage(String imagePath) {
        // A null or empty path shows a load failure toast instead of decoding.
        if (imagePath == null || imagePath.equals("")) {
            view.showToast(WadoApplication.getInstance().getString(R.string.load_picture_failed));
        } else {
            clipModel.decodeBitmap(imagePath);
        }
    }

    public void attachView(StickerImageView view){
        BusProvider.getMainBus().register(this);
        this.view = view;
    }

    @Subscribe
    public void returnResult(PhotoEditEvent event){
        if (event == null || view == null || !view.isActive()) {
            return;
        }
        // The checks are independent, so one event can trigger several of the branches below.
        if (event.cropped) {
            view.showToast(WadoApplication.getInstance().getString(R.string.load_picture_failed));
        }
        if (event.compressed) {
            view.hideLoading();
            view.showToast(WadoApplication.getInstance().getString(R.string.crop_picture_failed));
        }
        if (event.bitmap != null) {
            view.showStickerImage(event.bitmap);
        }
        if (event.text != null) {
            // An empty text is shown as a crop failure. A non-empty one is kept for deletion on
            // detach and sent on with the caption. In both cases loading ends and the overlay
            // parameters are reset.
            if (event.text.equals("")) {
                view.showToast(WadoApplication.getInstance().getString(R.string.crop_picture_failed));
            } else {
                this.tempFilePath = event.text;
                BusProvider.getMainBus().post(new NamePairEvent(event.text, event.caption));
            }
            view.hideLoading();
            view.initOverlayParams();
        }
    }
}
