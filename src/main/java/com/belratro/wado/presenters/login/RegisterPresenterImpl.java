/*
 * Validates register-screen input and forwards it to RegisterDataSource, then shows the outcome.
 * sendCode and register check the input first and show a message instead of calling the data
 * source when a check fails. Results arrive as Register bus events in getRegisterResult, which
 * listens between attach and detach.
 */
package com.belratro.wado.presenters.login;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.Register;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.datasource.login.RegisterDataSource;
import com.belratro.wado.model.datasource.login.RegisterDataSourceImpl;
import com.belratro.wado.views.login.RegisterView;
import com.squareup.otto.Subscribe;

/**
 * Presenter for register screen.
 */

public class RegisterPresenterImpl implements RegisterPresenter {

    private static final String TAG = RegisterPresenterImpl.class.getSimpleName();

    private RegisterView view;
    private RegisterDataSource dataSource;

    public RegisterPresenterImpl(RegisterView signupView) {
        attach(signupView);
        dataSource = new RegisterDataSourceImpl();
    }

    @Override
    public void detach() {
        view = null;

        BusProvider.getMainBus().unregister(this);
    }

    public void attach(RegisterView signupView) {
        view = signupView;

        BusProvider.getMainBus().register(this);
    }

    @Override
    public void sendCode(String phonenum, String captchaImage) {
        // Only a valid phone number reaches the data source; otherwise the view shows a message.
        if (StringUtils.isPhoneNumber(phonenum)) {
            dataSource.requestAuthCode(phonenum, captchaImage);
        } else {
            view.showMessage(view.getContext().getString(R.string.launch_topic_gif_time));
        }
    }

    @Override
    public void register(String phoneNumber, String pwd,
                         String pVerifyCode) {
        // Checks stop at the first failure: phone format, then code length, then password length.
        // Only the phone and the code are passed to verifyAuthCode.
        if (!StringUtils.isPhoneNumber(phoneNumber)) {
            view.showMessage(view.getContext().getString(R.string.launch_topic_gif_time));
        } else if (!StringUtils.isVerifyCodeLength(pVerifyCode)) {
            view.showMessage(view.getContext().getString(R.string.launch_topic_get_address));
        } else if (!StringUtils.isPasswordLength(pwd)) {
            view.showMessage(view.getContext().getString(R.string.finish));
        } else {
            dataSource.verifyAuthCode(phoneNumber, pVerifyCode);
        }
    }

    @Subscribe
    public void getRegisterResult(Register register) {
        if (view == null || !view.isActive()) {
            return;
        }

        if (register.error != null) {
            // An error whose message equals the login string resource is shown with the
            // code-length message instead; any other error is shown as it is.
            if (register.error.getMessage().equals(
                    WadoApplication.getInstance().getResources().getString(R.string.login))) {
                view.showMessage(view.getContext().getString(R.string.launch_topic_get_address));
            } else {
                view.showError(register.error.getMessage());
            }
        } else {
            // The two flags are checked independently, so one event can call both view methods.
            if (register.succeeded) {
                view.showMessage(view.getContext().getString(R.string.invitation_qq_friend));
                view.showRegisterSuccess();
            }
            if (register.termsAccepted) {
                view.showRegisterError();
            }
        }
    }
}
