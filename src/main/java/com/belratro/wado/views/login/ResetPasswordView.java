/*
 * Adds to MvpView no-argument callbacks for password reset success and error.
 */
package com.belratro.wado.views.login;

import com.belratro.wado.views.MvpView;

public interface ResetPasswordView extends MvpView {
	void showResetSuccess();

	void showResetError();
}
