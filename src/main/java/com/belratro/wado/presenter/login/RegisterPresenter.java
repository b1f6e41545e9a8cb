/*
 * Validates registration input for a RegisterView and passes it to the AuthCodeLoader model.
 * checkAccount requests a code for a valid phone number. register checks the number, code and
 * password in that order. ThirdPartyBindEvents from the main bus drive the view's error, overlay
 * and success callbacks.
 */
package com.belratro.wado.presenter.login;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.ThirdPartyBindEvent;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.password.AuthCodeApi;
import com.belratro.wado.model.password.AuthCodeLoader;
import com.belratro.wado.listener.account.RegisterView;
import com.squareup.otto.Subscribe;

public class RegisterPresenter implements RegisterContract {
    private static final String TAG = RegisterPresenter.class.getSimpleName();
    private RegisterView view;
    private AuthCodeApi model;

    public RegisterPresenter(RegisterView view) {
        attach(view);
        model = new AuthCodeLoader();
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attach(RegisterView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void checkAccount(String account, String type) {
        // Only the account is validated; type goes to the model unchecked.
        if (StringUtils.isPhoneNumber(account)) {
            model.sendAuthCode(account, type);
        } else {
            view.showError(view.getContext().getString(R.string.illegal_phone_tips));
        }
    }

    @Override
    public void register(String account, String encodedPassword, String code) {
        // Validation order is phone, code, then password, and only the first failure is shown.
        // Unlike the login and reset flows, no loading indicator is shown before checkAuthCode.
        if (!StringUtils.isPhoneNumber(account)) {
            view.showError(view.getContext().getString(R.string.illegal_phone_tips));
        } else if (!StringUtils.isValidCode(code)) {
            view.showError(view.getContext().getString(R.string.illegal_code_tips));
        } else if (!StringUtils.isValidPassword(encodedPassword)) {
            view.showError(view.getContext().getString(R.string.set_password_place_holder));
        } else {
            model.checkAuthCode(account, code, encodedPassword);
        }
    }

    @Subscribe
    public void getRegisterResult(ThirdPartyBindEvent event) {
        if (view == null || !view.isActive()) return;
        if (event.error != null) {
            // A message equal to the pop_password_error_hint string is replaced by the
            // invalid-code hint and shown as an error; any other message is shown as a toast.
            if (event.error.getMessage().equals(WadoApplication.getInstance().getResources().getString(R.string.pop_password_error_hint))) {
                view.showError(view.getContext().getString(R.string.illegal_code_tips));
            } else {
                view.showToast(event.error.getMessage());
            }
        } else {
            // When enabled is set, the disabled-user hint is shown and the overlay is reset.
            if (event.enabled) {
                view.showError(view.getContext().getString(R.string.user_disabled_hint));
                view.initOverlayParams();
            }
            // Success needs bound plus non-null openId, nickname and avatar; a partial event
            // triggers nothing.
            if (event.bound && event.openId != null && event.nickname != null && event.avatar != null) {
                view.onRegisterSuccess(event.openId, event.nickname, event.avatar);
            }
        }
    }
}
