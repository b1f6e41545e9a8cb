/*
 * Receives the outcome of a ShareDialog started by ContactRecommendPresenter.share. Every callback
 * hides the loading indicator that share showed. Only a completed share also reports its target
 * through uploadShareResult.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.ui.widget.ShareCallback;

class ShareResultListener implements ShareCallback {
    final ContactRecommendPresenter presenter;

    ShareResultListener(ContactRecommendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onShareComplete(String from) {
        this.presenter.view.hideLoading();
        this.presenter.requestModel.uploadShareResult(from);
    }

    @Override
    public void onShareError(String reason, String from) {
        this.presenter.view.hideLoading();
    }

    @Override
    public void onShareCancel(String from) {
        this.presenter.view.hideLoading();
    }

    @Override
    public void onShareStart(String from) {
        this.presenter.view.hideLoading();
    }
}
