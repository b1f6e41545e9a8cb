/*
 * Presenter contract for a collector list: loading a page from a count and opening an entry by id.
 */
package com.belratro.wado.presenter.messages;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.message.CollectorView;

public interface ApprovedTopicPresenter extends BasePresenter<CollectorView> {
    void loadPage(int oldCount);
    void openDetail(long id);
}
