/*
 * Finishes registration through a chain of bus round trips: create the account, log in, upload the
 * profile, then open the main activity. submit validates the form, keeps the avatar, phone and
 * password in fields, and calls submitAccount. A RegisterSubmitData event with submitted set then
 * logs in by phone. The LoginBaseData answers come in two steps: first a login result without ids,
 * which is passed to onLoginSuccess, then one with a user id and session id, which are stored and
 * used for uploadProfile. A RegisterSubmitData event with agreed set then launches the main
 * activity from the stored fields.
 */
package com.belratro.wado.presenters.login;

import com.belratro.wado.R;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.LoginBaseData;
import com.belratro.wado.common.Bus.data.login.RegisterSubmitData;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.datasource.login.LoginBaseDataSource;
import com.belratro.wado.model.datasource.login.LoginBaseDataSourceImpl;
import com.belratro.wado.model.datasource.login.RegisterSubmitDataSource;
import com.belratro.wado.model.datasource.login.RegisterSubmitDataSourceImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.login.LoginActivity;
import com.belratro.wado.views.login.RegisterSubmitView;
import com.squareup.otto.Subscribe;

/**
 * Presenter for register submit screen.
 */

public class RegisterSubmitPresenterImpl implements RegisterSubmitPresenter {

    private static final String TAG = RegisterSubmitPresenterImpl.class.getSimpleName();

    private RegisterSubmitView view;
    private LoginBaseDataSource loginDataSource;
    private RegisterSubmitDataSource submitDataSource;
    /**
     * Kept from submit until the profile upload.
     */
    private Bitmap avatar;
    /**
     * Phone from submit, reused for loginByPhone and onLoginSuccess.
     */
    private String mobile;
    /**
     * Holds the typed password until login answers with ids, then the session id, which goToMain
     * sends as the encoded password.
     */
    private String password;
    /**
     * Set only from the login answer's user id; submit's userName parameter shadows this field and
     * leaves it unchanged.
     */
    private String userName;

    public RegisterSubmitPresenterImpl(RegisterSubmitView submitView) {
        attach(submitView);
        submitDataSource = new RegisterSubmitDataSourceImpl();
        loginDataSource = new LoginBaseDataSourceImpl();
    }

    /**
     * Starts the main activity with the given chat id and encoded password.
     */
    private void goToMain(String chatId, String encodedPassword) {
        // Uses view's context, so it needs an attached view; getResult checks view before calling.
        // FLAG_ACTIVITY_NEW_TASK covers the branch that starts the intent from the application
        // context.
        Intent intent = new Intent(view.getContext(), BaseActivity$MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("chatId", chatId);
        intent.putExtra("encodedPassword", encodedPassword);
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

    @Override
    public void detach() {
        view = null;

        BusProvider.getMainBus().unregister(this);
    }

    public void uploadProfile(UserBean userBean, Bitmap accountImage) {
        // The outcome returns as a RegisterSubmitData event to getResult.
        view.showLoading();
        submitDataSource.submitProfile(userBean, accountImage);
    }

    public void attach(RegisterSubmitView submitView) {
        view = submitView;

        BusProvider.getMainBus().register(this);
    }

    @Override
    public void submit(String phone, String password,
                       String description, String userName, int genderId,
                       String residentInfo, Bitmap accountImage) {
        // Checks run in order and stop at the first failure. The name must measure between 1 and
        // 20 by StringUtils.getByteLength, and a genderId of -1 is rejected.
        if (residentInfo == null || accountImage == null) {
            view.showMessage(view.getContext().getString(R.string.popup_upload_prompt));
        } else if (userName.equals("")) {
            view.showMessage(view.getContext().getString(R.string.popup_unlimited));
        } else if (StringUtils.getByteLength(userName) < 1) {
            view.showMessage(view.getContext().getString(R.string.launch_topic_sending));
        } else if (StringUtils.getByteLength(userName) > 20) {
            view.showMessage(view.getContext().getString(R.string.launch_topic_send));
        } else if (genderId == -1) {
            view.showMessage(view.getContext().getString(R.string.popup_upload_type));
        } else {
            // Stored for later steps: the avatar for uploadProfile, and the phone and password for
            // loginByPhone once the account exists.
            this.avatar = accountImage;
            this.mobile = phone;
            this.password = password;
            view.showLoading();
            submitDataSource.submitAccount(phone, password, description, userName,
                    Integer.toString(genderId));
        }
    }

    @Subscribe
    public void getLoginResult(LoginBaseData loginData) {
        if (view == null ||
                loginData == null ||
                !view.isActive() ||
                !loginData.phone.equals(getClass().getSimpleName())) {
            return;
        }

        view.hideLoading();
        if (loginData.error != null) {
            view.showMessage(loginData.error.getMessage());
        } else {
            if (loginData.loginReturn != null) {
                // First answer: a login result without ids is passed on with rememberMe true to
                // obtain them. Second answer: with both ids present, they replace userName and
                // password and the profile upload starts. An answer carrying only one id does
                // nothing.
                if (loginData.userId == null &&
                        loginData.sessionId == null) {
                    loginDataSource.onLoginSuccess(loginData.loginReturn,
                            mobile, true, getClass().getSimpleName());
                } else if (loginData.userId != null &&
                        loginData.sessionId != null) {
                    userName = loginData.userId;
                    password = loginData.sessionId;
                    uploadProfile(loginData.loginReturn.getUserInfo(), avatar);
                }
            }
        }
    }

    @Subscribe
    public void getResult(RegisterSubmitData submit) {
        if (view == null || submit == null || !view.isActive()) {
            return;
        }
        view.hideLoading();

        if (submit.error != null) {
            view.showMessage(submit.error.getMessage());
        } else {
            // submitted follows submitAccount and agreed follows submitProfile, and each moves the
            // chain one step forward.
            if (submit.submitted) {
                loginDataSource.loginByPhone(mobile, password,
                        getClass().getSimpleName());
            }

            if (submit.agreed) {
                goToMain(userName, password);
            }
        }
    }
}
