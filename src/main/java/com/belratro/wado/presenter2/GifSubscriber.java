/*
 * Raw rx Subscriber that takes toGif's output on the main thread and finishes the share flow of
 * one biu, including removing its source temp file.
 */
package com.belratro.wado.presenter2;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.BiuBean;

import java.io.File;

import rx.Subscriber;

/**
 * 接收转换后的图片路径并展示，之后删除临时文件
 */
@SuppressWarnings("rawtypes")
class GifSubscriber extends Subscriber {
    final BiuSharePresenter2 presenter;
    final File imageFile;
    final BiuBean bean;

    GifSubscriber(BiuSharePresenter2 presenter, File imageFile, BiuBean bean) {
        this.presenter = presenter;
        this.imageFile = imageFile;
        this.bean = bean;
    }

    public void onGifReady(String path) {
        try {
            // Stored on the presenter before showing, so webpPath always holds the most recent
            // converted path.
            presenter.webpPath = path;
            presenter.view.showBiuReply(bean, presenter.webpPath);

            // Deletion runs after showBiuReply; if that call throws, the catch skips it and the
            // temp file stays.
            ConstellationUtils.deleteFileIfExists(imageFile.getPath());
        } catch (Exception ex) {
            AppLogger.warn(BiuSharePresenter2.TAG, "", ex);
        }
    }

    @Override
    public void onNext(Object o) {
        // Each item is cast to String before the try block, so any other type throws out of
        // onNext.
        onGifReady((String) o);
    }

    @Override
    public void onError(Throwable e) {
        try {
            presenter.view.hideLoading();
            presenter.view.showError(WadoApplication.getInstance().getString(R.string.share_fail));
            // On conversion failure the source temp file is also deleted, after loading is hidden
            // and share_fail is shown.
            ConstellationUtils.deleteFileIfExists(imageFile.getPath());
        } catch (Exception ex) {
            AppLogger.warn(BiuSharePresenter2.TAG, "", ex);
        }
    }

    @Override
    public void onCompleted() {
    }
}
