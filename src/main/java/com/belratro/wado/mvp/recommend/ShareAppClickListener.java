/*
 * Holds a share target chosen by postReply, "qq" or "wechat", and on click starts sharing to it
 * through the presenter's share method.
 */
package com.belratro.wado.mvp.recommend;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final ContactRecommendPresenter presenter;
    final String shareTarget;

    ShareAppClickListener(ContactRecommendPresenter presenter, String shareTarget) {
        this.presenter = presenter;
        this.shareTarget = shareTarget;
    }
    @Override
    public void onClick(View view) {
        this.presenter.share(this.shareTarget);
    }
}
