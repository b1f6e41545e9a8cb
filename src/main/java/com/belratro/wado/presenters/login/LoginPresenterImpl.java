/*
 * Runs phone login: it checks the input, asks LoginBaseDataSource to log in and, on success, opens
 * the main activity. Every request carries this class's simple name as a tag. getLoginBaseData
 * acts only on LoginBaseData events whose phone field equals that tag, because other presenters
 * send the same event type with their own tag. A result holding a LoginReturnBean is passed to the
 * view, and handleLoginReturn sends such a result on to onLoginSuccess. A later event carrying
 * both a user id and a session id then launches the main activity.
 */
package com.belratro.wado.presenters.login;

import com.belratro.wado.R;
import android.content.Intent;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.LoginBaseData;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.datasource.login.LoginBaseDataSource;
import com.belratro.wado.model.datasource.login.LoginBaseDataSourceImpl;
import com.belratro.wado.model.models.LoginReturnBean;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.login.LoginActivity;
import com.belratro.wado.views.login.LoginView;
import com.squareup.otto.Subscribe;

/**
 * Presenter for login screen.
 */

public class LoginPresenterImpl implements LoginPresenter {

    /**
     * Serves as the request tag as well as for logging; changing it stops getLoginBaseData from
     * matching answers to this presenter's requests.
     */
    private static final String TAG = LoginPresenterImpl.class.getSimpleName();

    private LoginView view;
    private LoginBaseDataSource dataSource;

    public LoginPresenterImpl(LoginView loginView) {
        attach(loginView);
        dataSource = new LoginBaseDataSourceImpl();
    }

    @Override
    public void detach() {
        view = null;

        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void handleLoginReturn(LoginReturnBean loginReturnBean,
                                  String phone, boolean rememberMe) {
        // Loading stays up until the tagged answer reaches getLoginBaseData.
        view.showLoading();
        dataSource.onLoginSuccess(loginReturnBean, phone, rememberMe, TAG);
    }

    public void attach(LoginView loginView) {
        view = loginView;

        BusProvider.getMainBus().register(this);
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void login(String phone, String password) {
        // Checks run in order and stop at the first failure: phone format first, then password
        // length. No request is made when a check fails.
        if (!StringUtils.isPhoneNumber(phone)) {
            view.showError(WadoApplication
                    .getInstance().getString(R.string.launch_topic_gif_time));
        } else if (!StringUtils.isPasswordLength(password)) {
            view.showError(WadoApplication
                    .getInstance().getString(R.string.finish));
        } else {
            view.showLoading();
            dataSource.loginByPhone(phone, password, TAG);
        }
    }

    /**
     * Start main activity for phone logining.
     *
     * @param userId       User's id.
     * @param userPassword User's password.
     */
    public void startMainActivity(String userId, String userPassword) {
        // Built on the application context with FLAG_ACTIVITY_NEW_TASK. It forwards
        // LoginActivity's extras when an instance exists and sends placeholder values otherwise.
        Intent intent = new Intent(WadoApplication.appContext, BaseActivity$MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("chatId", userId);
        intent.putExtra("encodedPassword", userPassword);
        intent.putExtra("deleteAlias", true);
        intent.putExtra("mode", "login");
        if (LoginActivity.getInstance() != null) {
            LoginActivity activity = LoginActivity.getInstance();
            intent.putExtra("notifyType", activity.getNotifyType());
            intent.putExtra("biuId", activity.getBiuId());
            intent.putExtra("eventId", activity.getEventId());
            intent.putExtra("userInfoId", activity.getUserInfoId());
            intent.putExtra("url", LoginActivity.getInstance().url);
            intent.putExtra("city", LoginActivity.getInstance().city);
            intent.putExtra("category", LoginActivity.getInstance().category);
            intent.putExtra("categoryType", LoginActivity.getInstance().categoryType);
            LoginActivity.getInstance().startActivity(intent);
            LoginActivity.getInstance().finish();
        } else {
            intent.putExtra("notifyType", "null");
            intent.putExtra("biuId", (long) -1);
            intent.putExtra("eventId", (long) -1);
            intent.putExtra("userInfoId", (long) -1);
            intent.putExtra("url", "");
            if (GlobalUserInfo.currentActivity != null) {
                GlobalUserInfo.currentActivity.finish();
            }
            WadoApplication.appContext.startActivity(intent);
        }
    }

    @Subscribe
    public void getLoginBaseData(LoginBaseData data) {
        // Drops events for a detached or inactive view, and events tagged for another requester.
        if (view == null ||
                data == null ||
                !view.isActive() ||
                !data.phone.equals(TAG)) {
            return;
        }

        view.hideLoading();

        if (data.error != null) {
            // One specific error message marks the login as locked in global state and makes the
            // view show the failed state. The message itself is shown for every error.
            if (data.error.getMessage().equals(view.getContext().getString(R.string.topic_approve))) {
                GlobalUserInfo.loginLocked = true;
                view.showLoginFailed();
            }
            view.showMessage(data.error.getMessage());
        } else {
            // The two checks are independent, so one event can show the login result, start the
            // main activity, or do both.
            if (data.loginReturn != null) {
                view.showLoginSuccess(data.loginReturn);
            }

            if (data.userId != null && data.sessionId != null) {
                startMainActivity(data.userId, data.sessionId);
            }
        }
    }
}
