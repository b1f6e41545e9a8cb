/*
 * Adds to MvpView no-argument callbacks for registration success and error.
 */
package com.belratro.wado.views.login;

import com.belratro.wado.views.MvpView;

public interface RegisterView extends MvpView {
	void showRegisterSuccess();

	void showRegisterError();
}
