/*
 * Closes the presenter's share popup when its cancel button is tapped; postReply creates that
 * popup before attaching this listener.
 */
package com.belratro.wado.mvp.recommend;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ContactRecommendPresenter presenter;

    CancelClickListener(ContactRecommendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onClick(View view) {
        this.presenter.shareDialog.dismiss();
    }
}
