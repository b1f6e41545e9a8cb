/*
 * Drives the photo step of video authentication. The constructor attaches the view, registers on
 * the main bus and builds an image helper whose listener receives the chosen image. A usable first
 * path is sent to the data source, and the upload outcome comes back as a bus event to
 * getUploadResult, which updates the view and the cached global user info. detach must be called
 * to release the helper and unregister from the bus.
 */
package com.belratro.wado.presenters.data.videoauth;

import android.view.View;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.videoauth.VideoAuthenticationPhoto;
import com.belratro.wado.common.network.UploadImageHelp;
import com.belratro.wado.common.network.UploadImageHelp$Builder;
import com.belratro.wado.common.network.UploadImageHelp$GetImageUrlsListener;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.datasource.data.videoauth.VideoAuthenticationPhotoDataSource;
import com.belratro.wado.model.datasource.data.videoauth.VideoAuthenticationPhotoDataSourceImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.views.data.videoauth.VideoAuthenticationPhotoView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class VideoAuthenticationPhotoPresenterImpl implements
        VideoAuthenticationPhotoPresenter {
    // 数据访问接口
    VideoAuthenticationPhotoDataSource dataSource;

    // 视图接口
    VideoAuthenticationPhotoView view;
    private UploadImageHelp uploadImageHelp;

    /**
     * Constructs a {@link VideoAuthenticationPhotoPresenterImpl} using the
     * specified {@link VideoAuthenticationPhotoView}
     *
     * @param view
     *            The {@link VideoAuthenticationPhotoView} associated with this
     *            presenter
     */
    public VideoAuthenticationPhotoPresenterImpl(
            VideoAuthenticationPhotoView view, View anchroView,
            BaseFragment fragment) {

        attachView(view);

        dataSource = new VideoAuthenticationPhotoDataSourceImpl();

        // The imageUrlsListener field initializer has already run before this constructor body, so
        // the listener passed here is non-null. Cropping, a kept-open album and the front camera
        // are enabled.
        uploadImageHelp = new UploadImageHelp$Builder(fragment, anchroView, R.style.DefaultDialog)
                .setCropEnabled(true).setKeepAlbumOpen(true)
                .setFrontCamera(true).setSkipClip(false).setListener(imageUrlsListener).build();
    }

    /*
     * (non-Javadc)
     * @see com.belratro.wado.presenters.Presenter#detach()
     */
    @Override
    public void detach() {
        // After detach the helper is released and getUploadImageHelp returns null.
        if(uploadImageHelp != null){
            uploadImageHelp.release();
            uploadImageHelp = null;
        }
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(VideoAuthenticationPhotoView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    /**
     * Only the first selected path is used; any further entries are ignored.
     */
    UploadImageHelp$GetImageUrlsListener imageUrlsListener = new UploadImageHelp$GetImageUrlsListener() {

        @Override
        public void onImagesSelected(List<String> imageUrls) {
            // A null, empty or literal "null" path aborts without uploading and clears any loading
            // indicator.
            if((imageUrls.get(0) == null) || imageUrls.get(0).equals("") || imageUrls.get(0).equals("null")){
                view.showMessage(view.getContext().getString(R.string.you_have_done));
                view.hideLoading();
                return;
            }
            view.showLoading();
            dataSource.uploadPhoto(imageUrls.get(0));
        }

        @Override
        public void onError(String code) {
            // The check ignores case, so "cancel" or "CANCEL" just hides loading; every other
            // error code shows the taken-photo state instead.
            if("cancel".equalsIgnoreCase(code)){
                view.hideLoading();
            }else {
                view.showPhotoTaken();
            }
        }
    };

    @Override
    public UploadImageHelp getUploadImageHelp() {
        return uploadImageHelp;
    }

    /**
     * 上传照片返回
     */
    @Subscribe
    public void getUploadResult(VideoAuthenticationPhoto uploadPhoto) {
        // Events arriving after detach or while the view is inactive are dropped.
        if (view != null && view.isActive()) {

            view.hideLoading();

            if (uploadPhoto.uploaded) {
                // 上传图片完成，显示已完成，隐藏拍照区域
                view.showPhotoTaken();
            }

            if (uploadPhoto.photoPath != null) {
                // 更新全局个人信息
                GlobalUserInfo.getUserInfo().setPhotoAuthUrl(uploadPhoto.photoPath);
                // Sets bit 0x10 and keeps all other bits, so state 0x05 becomes 0x15; the updated
                // user info is then written to the bean cache.
                GlobalUserInfo.getUserInfo().setThirdPartyState(GlobalUserInfo.getUserInfo().getThirdPartyState() | 0x10);
                BeanCacheHelper.putBean(GlobalUserInfo.getUserInfo(), "bean_personal_info", -1L);

                // 上传图片获取到图片路径,更新图片路径
                view.showPhotoPath(uploadPhoto.photoPath);
            }
        }
    }
}
