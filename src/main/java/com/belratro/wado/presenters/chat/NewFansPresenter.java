/*
 * Presenter contract for the new-followers view, loading fans by a requested count.
 */
package com.belratro.wado.presenters.chat;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.chat.NewFansView;

public interface NewFansPresenter extends Presenter<NewFansView> {

	void loadFans(int count);
}
