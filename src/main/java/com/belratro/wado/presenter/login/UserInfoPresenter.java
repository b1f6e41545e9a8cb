/*
 * Completes sign-up by chaining register, login, avatar upload and the main activity launch.
 * submitUserInfo validates the profile and calls register. A successful StatusEvent carrying
 * credentials triggers loginByPhone. The LoginEvent replies, tagged with this class's simple name,
 * first save the login and then, once credentials come back, start the avatar upload. A
 * StatusEvent with flag set opens the main activity with the stored username and password. The
 * account, password and avatar fields carry data between these asynchronous steps, so the same
 * presenter instance must stay attached throughout.
 */
package com.belratro.wado.presenter.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.LoginEvent;
import com.belratro.wado.common.Bus.data.account.StatusEvent;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.password.LoginApi;
import com.belratro.wado.model.password.LoginLoader;
import com.belratro.wado.model.password.RegisterApi;
import com.belratro.wado.model.password.RegisterLoader;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.BaseActivity;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.login.LoginActivity;
import com.belratro.wado.listener.account.RegisterListener;
import com.squareup.otto.Subscribe;

public class UserInfoPresenter implements UserInfoContract {
    private static final String TAG = UserInfoPresenter.class.getSimpleName();
    private RegisterListener view;
    private RegisterApi model;
    private LoginApi loginModel;
    /**
     * account is kept from submitUserInfo for the later steps. password starts as the submitted
     * value and, like username, is replaced by the credentials from the LoginEvent.
     */
    private String account, username, password;
    private Bitmap avatar;

    public UserInfoPresenter(RegisterListener view) {
        attach(view);
        model = new RegisterLoader();
        loginModel = new LoginLoader();
    }

    /**
     * The intent is built from the view's context, so the view must still be attached. The
     * NEW_TASK flag covers the application-context start in the else branch.
     */
    private void startMainActivity(String username,String password){
        Intent intent = new Intent(view.getContext(), BaseActivity$MainActivity.class);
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

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attach(RegisterListener view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    /**
     * Shows loading, then hands the user and avatar bitmap to the register model for upload.
     */
    public void onInfoSaved(UserBean user, Bitmap avatar) {
        view.showLoading();
        model.onRegisterAvatar(user, avatar);
    }

    @Override
    public void submitUserInfo(String account, String password, String region, String nickname,
                               int gender, String birthday, Bitmap avatar) {
        // Checks run in order and stop at the first failure: missing birthday or avatar, empty
        // nickname, display width under 1 or over 20, then a gender of -1.
        if (birthday == null || avatar == null) {
            view.showError(view.getContext().getString(R.string.birthday_avatar_illegal_hint));
        } else if (nickname.equals("")) {
            view.showError(view.getContext().getString(R.string.nickname_illegal_hint));
        } else if (StringUtils.getDisplayWidth(nickname) < 1) {
            view.showError(view.getContext().getString(R.string.edit_length_limit_hint));
        } else if (StringUtils.getDisplayWidth(nickname) > 20) {
            view.showError(view.getContext().getString(R.string.edit_max_twenty_hint));
        } else if (gender == -1) {
            view.showError(view.getContext().getString(R.string.gender_illegal_hint));
        } else {
            // Stored only after validation passes, so a rejected submit leaves the previous values
            // in place.
            this.avatar = avatar;
            this.account = account;
            this.password = password;
            view.showLoading();
            // gender is sent as its decimal string, so 1 becomes "1".
            model.register(account, password, region, nickname, Integer.toString(gender));
        }
    }

    @Subscribe
    public void getLoginResult(LoginEvent event) {
        // Only events tagged with this class's simple name are handled; LoginPresenter tags its
        // own requests with its own name.
        if (view == null || event == null || !view.isActive() || !event.token.equals(getClass().getSimpleName()))
            return;
        view.hideLoading();
        if (event.error != null) {
            view.showError(event.error.getMessage());
        } else if (event.loginResult != null) {
            // A result without credentials is the first login reply: it is saved under the
            // submitted account with toSave true and tagged again for this presenter. A result
            // with both credentials is the second reply: they are stored and the avatar upload
            // starts. A result with only one of them is ignored.
            if (event.username == null && event.password == null) {
                loginModel.onLoginSuccess(event.loginResult, account, true, getClass().getSimpleName());
            } else{
                if (event.username != null && event.password != null) {
                    username = event.username;
                    password = event.password;
                    onInfoSaved(event.loginResult.getUserInfo(), avatar);
                }
            }
        }
    }

    @Subscribe
    public void getResult(StatusEvent event) {
        if (view == null || event == null || !view.isActive()) return;
        view.hideLoading();
        if (event.error != null) {
            view.showError(event.error.getMessage());
        } else {
            // After register succeeds, message2 and errorCode are used as the phone number and
            // password for loginByPhone.
            if (event.succeeded && event.message2 != null && event.errorCode != null) {
                loginModel.loginByPhone(event.message2, event.errorCode, getClass().getSimpleName());
            }
            // Uses the username and password from the latest credential-bearing LoginEvent; both
            // are still null if none has arrived.
            if (event.flag) {
                startMainActivity(username,password);
            }
        }
    }
}
