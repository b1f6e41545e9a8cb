/*
 * Retrofit Callback for BiuSharePresenter2's image download: success passes the downloaded file
 * and biu to presenter.onImageSaved for GIF conversion, and failure hides loading and shows
 * share_fail on the presenter's current view.
 */
package com.belratro.wado.presenter2;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.model.models.BiuBean;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DownloadCallback implements Callback<Boolean> {
    final File imageFile;
    final BiuBean bean;
    final BiuSharePresenter2 presenter;

    DownloadCallback(BiuSharePresenter2 presenter, File imageFile, BiuBean bean) {
        this.presenter = presenter;
        this.imageFile = imageFile;
        this.bean = bean;
    }
    /**
     * Moves on to conversion whatever the isDownloadSuccess value and response are.
     */
    public void onDownloaded(Boolean isDownloadSuccess, Response response) {
        presenter.onImageSaved(imageFile, bean);
    }
    @Override
    public void failure(RetrofitError error) {
        // Closes the loading shown by onBiuStateChanged before showing the error.
        presenter.view.hideLoading();
        presenter.view.showError(WadoApplication.getInstance().getString(R.string.share_fail));
    }
    @Override
    public void success(Boolean isDownloadSuccess, Response response) {
        onDownloaded(isDownloadSuccess,response);
    }
}
