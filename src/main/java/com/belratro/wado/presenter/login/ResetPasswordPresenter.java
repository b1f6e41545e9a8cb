/*
 * Runs the password reset flow for an AccountActionView through a PasswordResetModel. sendCode
 * asks the model for a reset code when the number is valid. resetPassword validates the number,
 * code and password before verifying. ToggleEvents from the main bus update the view.
 */
package com.belratro.wado.presenter.login;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.ToggleEvent;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.password.PasswordApi;
import com.belratro.wado.model.password.PasswordResetModel;
import com.belratro.wado.listener.account.AccountActionView;
import com.squareup.otto.Subscribe;

public class ResetPasswordPresenter implements ResetPasswordContract {
    private AccountActionView view;
    private PasswordApi model;

    public ResetPasswordPresenter(AccountActionView view) {
        attach(view);
        model = new PasswordResetModel();
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attach(AccountActionView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void sendCode(String account, String type) {
        // No loading is shown here, but getResetResult still hides loading for every event.
        if (!StringUtils.isPhoneNumber(account)) {
            view.showError(view.getContext().getString(R.string.illegal_phone_tips));
        } else {
            model.resetPassword(account, type);
        }
    }

    @Override
    public void resetPassword(String account, String encodedPassword, String code) {
        // Only the first failing check is reported, and loading is shown only when verifyResetCode
        // is called.
        if (!StringUtils.isPhoneNumber(account)) {
            view.showError(view.getContext().getString(R.string.illegal_phone_tips));
        } else if (!StringUtils.isValidCode(code)) {
            view.showError(view.getContext().getString(R.string.illegal_code_tips));
        } else if (!StringUtils.isValidPassword(encodedPassword)) {
            view.showError(view.getContext().getString(R.string.set_password_place_holder));
        } else {
            view.showLoading();
            model.verifyResetCode(account, encodedPassword, code);
        }
    }

    @Subscribe
    public void getResetResult(ToggleEvent event) {
        if (view == null || !view.isActive()) return;
        view.hideLoading();
        if (event.error != null) {
            // Two known error messages are mapped to other hints: the password error hint becomes
            // the invalid-code hint, and the user-disable hint becomes the always-disabled hint.
            // Any other message appears as a toast.
            if (event.error.getMessage().equals(WadoApplication.getInstance().getResources().getString(R.string.pop_password_error_hint))) {
                view.showError(view.getContext().getString(R.string.illegal_code_tips));
            } else if (event.error.getMessage().equals(WadoApplication.getInstance().getString(R.string.user_disable_hint))) {
                view.showError(view.getContext().getString(R.string.user_always_disabled_hint));
            } else {
                view.showToast(event.error.getMessage());
            }
        } else {
            // visible and checked are independent, so one event can add the overlay and also show
            // the disabled hint.
            if (event.visible) {
                view.addOverlay();
            }
            if (event.checked) {
                view.showError(view.getContext().getString(R.string.user_disabled_hint));
                view.initOverlayParams();
            }
        }
    }
}
