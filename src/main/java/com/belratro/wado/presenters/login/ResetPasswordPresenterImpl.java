/*
 * Checks the phone number, verification code and password entered for a password reset, sends
 * valid requests to a data source, and turns the ResetPassword result posted on the main Otto bus
 * into view messages. The presenter subscribes to the bus in attachView and unsubscribes in
 * detach, which also clears the view so late results are dropped.
 */
package com.belratro.wado.presenters.login;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.ResetPassword;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.datasource.login.ResetPasswordDataSource;
import com.belratro.wado.model.datasource.login.ResetPasswordDataSourceImpl;
import com.belratro.wado.views.login.ResetPasswordView;
import com.squareup.otto.Subscribe;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {

	private ResetPasswordView view;
	private ResetPasswordDataSource dataSource;

	public ResetPasswordPresenterImpl(ResetPasswordView view) {
		attachView(view);

		dataSource = new ResetPasswordDataSourceImpl();
	}

	@Override
	public void detach() {
		view = null;
		BusProvider.getMainBus().unregister(this);
	}

	public void attachView(ResetPasswordView view) {
		this.view = view;
		BusProvider.getMainBus().register(this);
	}

	@Override
	public void requestCode(String phone, String type) {
		if (!StringUtils.isPhoneNumber(phone)) {
			view.showMessage(view.getContext().getString(R.string.register_msg_phone_invalid));
			return;
		}

		dataSource.requestAuthCode(phone, type);
	}

	@Override
	public void resetPassword(String phone, String password, String authCode) {
		if (!StringUtils.isPhoneNumber(phone)) {
			view.showMessage(view.getContext().getString(R.string.register_msg_phone_invalid));
			return;
		}

		// Checks run phone first, then code, then password; only the first failure is shown and
		// nothing is sent.
		if (!StringUtils.isVerifyCodeLength(authCode)) {
			view.showMessage(view.getContext().getString(R.string.register_msg_verifycode_invalid));
			return;
		}

		if (!StringUtils.isPasswordLength(password)) {
			view.showMessage(view.getContext().getString(R.string.finish));
			return;
		}

		// The loading state is hidden again by getResetResult for any result that reaches an
		// active view.
		view.showLoading();
		dataSource.resetPassword(phone, password, authCode);
	}

	@Subscribe
	public void getResetResult(ResetPassword resetPwd) {
		// A result for a missing or inactive view is ignored, including the hideLoading call.
		if (view == null || !view.isActive()) {
			return;
		}

		view.hideLoading();

		// Known server error texts are compared with string resources and replaced by local
		// messages; other texts are shown as they came.
		if (resetPwd.error != null) {
			if (resetPwd.error.getMessage().equals(
					WadoApplication.getInstance().getResources().getString(R.string.pwd_length))) {
				view.showMessage(view.getContext().getString(
						R.string.register_msg_verifycode_invalid));
			} else if (resetPwd.error.getMessage().equals(
					WadoApplication.getInstance().getString(R.string.no_register_phone_number))) {
				view.showMessage(view.getContext().getString(R.string.reset_password_no_register));
			} else {
				view.showError(resetPwd.error.getMessage());
			}
		} else {
			// codeSent and succeeded are checked separately, so one result can trigger both.
			if (resetPwd.codeSent) {
				view.showResetError();
			}

			if (resetPwd.succeeded) {
				view.showMessage(view.getContext().getString(R.string.reset_password_success));
				view.showResetSuccess();
			}
		}
	}
}
