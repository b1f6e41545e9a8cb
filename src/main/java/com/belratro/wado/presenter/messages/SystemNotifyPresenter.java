/*
 * Presenter contract for a system-notice list that loads pages starting from a count.
 */
package com.belratro.wado.presenter.messages;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.message.SystemNotifyView;

public interface SystemNotifyPresenter extends BasePresenter<SystemNotifyView> {
    void loadPage(int oldCount);
}
