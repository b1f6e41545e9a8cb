/*
 * Runs phone-number login for a LoginView. login validates the number and password, then asks the
 * LoginLoader model, tagging the request with TAG. The LoginEvent answer arrives on a bus
 * registered in attach, and getLoginBaseData acts only on events whose token equals TAG. A
 * successful event can report the login result to the view and, when it carries credentials, open
 * the main activity.
 */
package com.belratro.wado.presenter.login;

import android.content.Intent;
import android.os.Bundle;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.LoginEvent;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.password.LoginApi;
import com.belratro.wado.model.password.LoginLoader;
import com.belratro.wado.model.models.LoginReturnBean;
import com.belratro.wado.ui.BaseActivity;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.login.LoginActivity;
import com.belratro.wado.listener.account.LoginView;
import com.squareup.otto.Subscribe;

public class LoginPresenter implements LoginContract {
    /**
     * Passed with each model request and compared with LoginEvent.token. This lets the presenter
     * ignore login events tagged for other presenters, such as UserInfoPresenter.
     */
    private static final String TAG = LoginPresenter.class.getSimpleName();
    private LoginView view;
    private LoginApi model;

    public LoginPresenter(LoginView view) {
        attach(view);
        model = new LoginLoader();
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
        BusProvider.getBackgroundBus().unregister(this);
    }

    public void attach(LoginView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
        BusProvider.getBackgroundBus().register(this);
    }

    @Override
    public void onLoginSuccess(LoginReturnBean loginResultBean, String path, boolean toSave) {
        view.showLoading();
        // Loading is hidden by getLoginBaseData when a LoginEvent tagged with TAG arrives.
        model.onLoginSuccess(loginResultBean, path, toSave, TAG);
    }

    @Override
    public void login(String account, String code) {
        // Checks run in order and stop at the first failure, so only one toast is shown; loading
        // is shown only when a request is actually sent.
        if (!StringUtils.isPhoneNumber(account)) {
            view.showToast(WadoApplication.getInstance().getString(R.string.illegal_phone_tips));
        } else if (!StringUtils.isValidPassword(code)) {
            view.showToast(WadoApplication.getInstance().getString(R.string.set_password_place_holder));
        } else {
            view.showLoading();
            model.loginByPhone(account, code, TAG);
        }
    }

    /**
     * Opens the main activity with deleteAlias true. If a LoginActivity instance exists, its
     * launch extras are merged in and it starts the intent. Otherwise placeholder notification
     * extras are added and the intent starts in a new task from the application context.
     */
    public void startMainActivity(String username,String password){
        Intent intent = new Intent(WadoApplication.context, BaseActivity$MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("chatId", username);
        intent.putExtra("encodedPassword", password);
        intent.putExtra("deleteAlias", true);
        intent.putExtra("mode", "login");
        if (LoginActivity.getInstance() != null) {
            if (LoginActivity.getInstance().getIntent().getExtras() != null) {
                Bundle bundle = LoginActivity.getInstance().getIntent().getExtras();
                intent.putExtras(bundle);
            }
            LoginActivity.getInstance().startActivity(intent);
            LoginActivity.getInstance().finish();
        } else {
            intent.putExtra("notifyType", "null");
            intent.putExtra("biuId", -1L);
            intent.putExtra("eventId", -1L);
            intent.putExtra("userInfoId", -1L);
            intent.putExtra("url", "");
            if (UserSession.currentActivity != null) {
                UserSession.currentActivity.finish();
            }
            WadoApplication.context.startActivity(intent);
        }
    }

    /**
     * For every tagged event, loading is hidden before the outcome is checked; event.token must be
     * non-null because equals is called on it.
     */
    @Subscribe
    public void getLoginBaseData(LoginEvent event) {
        if (view == null || event == null || !view.isActive() || !event.token.equals(TAG))
            return;
        view.hideLoading();
        if (event.error != null) {
            // An error whose message equals the logged-in-elsewhere string marks the session for
            // re-login and resets the view's overlay before the message is shown.
            if (event.error.getMessage().equals(view.getContext().getString(R.string.user_login_another_place))) {
                UserSession.reloginRequired = true;
                view.initOverlayParams();
            }
            view.showError(event.error.getMessage());
        } else {
            if (event.loginResult != null) {
                view.onLoginSuccess(event.loginResult);
            }
            // Both username and password are needed to open the main activity; a result without
            // them only notifies the view.
            if (event.username != null && event.password != null) {
                startMainActivity(event.username,event.password);
            }
        }
    }
}
