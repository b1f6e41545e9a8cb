/*
 * Presenter contract for the system-notification view, loading notifications by count.
 */
package com.belratro.wado.presenters.chat;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.chat.SystemNotifyView;

public interface SystemNotifyPresenter extends Presenter<SystemNotifyView> {

	void loadNotifications(int count);
}
