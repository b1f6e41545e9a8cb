/*
 * Contract for a presenter that loads pages of replies for a user into a ReplyBiuListView.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.ui.mvp.view.ReplyBiuListView;
import com.belratro.wado.mvp.BasePresenter;

public interface ReplyPresenter extends BasePresenter<ReplyBiuListView> {


    void loadReplies(long ourId, int page);
}
