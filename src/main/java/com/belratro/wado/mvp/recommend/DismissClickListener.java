/*
 * Dismisses the presenter's share popup on click; postReply attaches it as the popup's fifth
 * button, so the popup exists by then.
 */
package com.belratro.wado.mvp.recommend;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ContactRecommendPresenter presenter;

    DismissClickListener(ContactRecommendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onClick(View view) {
        this.presenter.shareDialog.dismiss();
    }
}
