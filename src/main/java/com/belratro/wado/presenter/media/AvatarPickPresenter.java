/*
 * Lets the user pick or shoot one photo through an ImagePicker, uploads it through a
 * PhotoUploader, and records the result in the user session. The picker reports back through the
 * PickCallback field. An upload's result comes back later as TextFlagEvent on the main bus, which
 * the presenter joins in attachView and leaves in detach. detach also releases the picker, so
 * getPicker returns null afterwards.
 */
package com.belratro.wado.presenter.media;

import android.view.View;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.status.TextFlagEvent;
import com.belratro.wado.common.image.ImagePicker;
import com.belratro.wado.common.image.ImagePickerBuilder;
import com.belratro.wado.common.image.PickCallback;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.fileauth.PhotoUploader;
import com.belratro.wado.model.fileauth.PhotoUploaderImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.listener.user.home.TextResultView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class AvatarPickPresenter implements MediaPickerContract {
    PhotoUploader model;
    TextResultView view;
    private ImagePicker picker;

    public AvatarPickPresenter(TextResultView view, View anchor, BaseFragment context) {
        attachView(view);
        model = new PhotoUploaderImpl();
        // The listener field is already set here, since Java runs field initializers before the
        // constructor body.
        picker = new ImagePickerBuilder(context, anchor, R.layout.photo_pick)
                .setCropEnabled(true)
                .setKeepAlbumOpen(true)
                .setFrontCamera(true)
                .setNoCropFromAlbum(false)
                .setCallback(listener)
                .build();
    }

    @Override
    public void detach() {
        if (picker != null) {
            picker.release();
            picker = null;
        }
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(TextResultView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public ImagePicker getPicker() {
        return picker;
    }

    PickCallback listener = new PickCallback() {

        @Override
        public void onError(String error) {
            // A "cancel" error, in any letter case, only hides loading; other errors call
            // addOverlay.
            if ("cancel".equalsIgnoreCase(error)) {
                view.hideLoading();
            } else {
                view.addOverlay();
            }
        }

        @Override
        public void onImagesPicked(List<String> list) {
            // Only the first path is used, and the list must hold at least one entry. A null path,
            // an empty path and the text "null" are all treated as no image.
            if (list.get(0) != null &&
                    !list.get(0).equals("") && !list.get(0).equals("null")) {
                view.showLoading();
                model.uploadPhoto(list.get(0));
            } else {
                view.showError(view.getContext().getString(R.string
                        .you_have_done));
                view.hideLoading();
            }
        }
    };

    @Subscribe
    public void getUploadResult(TextFlagEvent event) {
        if (view != null && view.isActive()) {
            view.hideLoading();
            // checked and title are handled independently, so one event can do both.
            if (event.checked) {
                view.addOverlay();
            }
            if (event.title != null) {
                // The session is updated before the cache write so the cached copy holds the new
                // URL and bit. OR with 0x10 keeps every other bit; for example, 0x21 becomes 0x31.
                UserSession.getUserInfo().setPhotoAuthUrl(event.title);
                // set the photo authentication bit
                UserSession.getUserInfo().setThirdPartyState(
                        UserSession.getUserInfo().getThirdPartyState() | 0x10);
                BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
                view.showText(event.title);
            }
        }
    }
}
