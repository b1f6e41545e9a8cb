/*
 * Drives third-party and cached-token login for a LoginListener view. tryAutoLogin reads a token
 * and chat id from BeanCache, fills UserSession on a background thread and then opens the main
 * activity from the given activity. Share events posted on the Otto buses reach getResult, which
 * hands platform data to the AccountFlowCallback model, reports incomplete platform data, and
 * opens the main activity once an event carrying credentials arrives. attach registers the
 * presenter on both the main and background buses, and detach must be called to stop events. After
 * detach, view is null and getResult drops events.
 */
package com.belratro.wado.presenter.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.ShareEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.password.AccountFlowCallback;
import com.belratro.wado.model.data.password.AccountFlowCallbackImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.BaseActivity;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.login.LoginActivity;
import com.belratro.wado.listener.account.LoginListener;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class AutoLoginPresenter implements AutoLoginContract {
    static final String TAG = AutoLoginPresenter.class.getSimpleName();

    /**
     * Account-flow model that receives token binds, platform registration data and silent error
     * reports.
     */
    private AccountFlowCallback model;
    private LoginListener view;
    /**
     * Chat id taken from the last shared-content ShareEvent. It stays null until such an event
     * arrives, and getResult passes it to model.onError on a silent event.
     */
    private String chatId;

    public AutoLoginPresenter(LoginListener view) {
        model = new AccountFlowCallbackImpl();
        // model is assigned before attach registers on the buses, so an event delivered right
        // after registration finds it set.
        attach(view);
    }

    /**
     * Shows the auth-success toast, then reports to AppLogger which login data is missing. Only
     * the first matching case is reported: both null, platformDb null, map null, or any blank
     * PlatformDb field. For WeChat logins with a map, the unionid entry is reported as well,
     * whatever the earlier checks found.
     */
    private void logLoginData(PlatformDb platformDb, HashMap<String, Object> stringObjectHashMap, String platformName) {
        view.showToast(view.getContext().getString(R.string.auth_success));
        if (platformDb == null && stringObjectHashMap == null) {
            AppLogger.reportErrorMessage(view.getContext(), "login PlatformDb = null stringObjectHashMap = null platformName =" + platformName);
        } else if (platformDb == null) {
            AppLogger.reportErrorMessage(view.getContext(), "login PlatformDb = null platformName=" + platformName);
        } else if (stringObjectHashMap == null) {
            AppLogger.reportErrorMessage(view.getContext(), "login stringObjectHashMap = null platformName=" + platformName);
        } else if (isEmpty(platformDb.getUserName()) || isEmpty(platformDb.getUserId()) ||
                isEmpty(platformDb.getUserGender()) || isEmpty(platformDb.getUserIcon())) {
            AppLogger.reportErrorMessage(view.getContext(), "login PlatformDb: getUserName=" + platformDb.getUserName() + " getUserId="
                    + platformDb.getUserId() + " getUserGender=" + platformDb.getUserGender() + " getUserIcon=" + platformDb.getUserIcon() + " stringObjectHashMap = " + stringObjectHashMap + " platformName="
                    + platformName);
        }

        // platformName must be non-null here because equals is called on it.
        if (platformName.equals(Wechat.NAME) && stringObjectHashMap != null) {
            AppLogger.reportErrorMessage(view.getContext(), "login stringObjectHashMap unionid=" + stringObjectHashMap.get("unionid") + " platformName=" + platformName);
        }
    }

    /**
     * Treats null, the empty string and the literal text "null" as empty; a whitespace-only string
     * counts as non-empty.
     */
    private boolean isEmpty(String str) {
        return str == null || str.equals("") || str.equals("null");
    }

    /**
     * Clears the view first so getResult returns early for any event still delivered. Both buses
     * are unregistered because attach registered on both.
     */
    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
        BusProvider.getBackgroundBus().unregister(this);
    }

    public void attach(LoginListener view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
        BusProvider.getBackgroundBus().register(this);
    }

    @Override
    public void onTokenLogin(String token, String chatId) {
        // Forwards straight to the model without showing loading or touching the view.
        model.onBindSuccess(token, chatId);
    }

    /**
     * Returns false with no side effects when no non-blank token is cached. Otherwise it returns
     * true at once and performs the login asynchronously, so UserSession is not yet filled when it
     * returns.
     */
    @Override
    public boolean tryAutoLogin(final FragmentActivity activity) {
        final String token = BeanCache.getToken();
        final String chatId = BeanCache.getChatId();
        // The token is masked as *** so only its presence is logged, while the chat id is logged
        // as is.
        AppLogger.warn(TAG, "token: " + (token != null ? "***" : null) + ", chatId : " + chatId);
        // A null, empty or whitespace-only token, for example "  ", means no auto login.
        if (token == null || token.trim().equals("")) {
            return false;
        }

        AppLogger.info(TAG, "auto login by token");
        // AsyncTask runs doInBackground off the main thread and onPostExecute on it, so the
        // session is filled before the activity switch.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Session state is filled from the cache in this order: the token on the
                // application, user info from the bean_personal_info entry, the chat id, then the
                // encoded password.
                WadoApplication.getInstance().setToken(token);
                UserSession.setUserInfo(
                        BeanCache.getBean("bean_personal_info", UserBean.class));
                UserSession.setChatId(chatId);
                UserSession.setEncodedPassword(BeanCache.getEncodedPassword());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Any exception while building or starting the intent is only logged, leaving the
                // current activity open.
                try {
                    Intent intent = new Intent(activity, BaseActivity$MainActivity.class);
                    intent.putExtra("chatId", chatId);
                    // Read from UserSession, which doInBackground has just set from BeanCache.
                    intent.putExtra("encodedPassword", UserSession.getEncodedPassword());
                    // deleteAlias is false here, unlike startMainActivity's credential path, which
                    // passes true.
                    intent.putExtra("deleteAlias", false);
                    intent.putExtra("mode", "login");

                    // Extras from the LoginActivity instance's launch intent are merged in,
                    // overwriting any same-named keys set above, such as mode.
                    if (LoginActivity.getInstance() != null) {
                        if (LoginActivity.getInstance().getIntent().getExtras() != null) {
                            Bundle bundle = LoginActivity.getInstance().getIntent().getExtras();
                            intent.putExtras(bundle);
                        }
                    }

                    activity.startActivity(intent);
                    // The calling activity is finished so that going back does not return to it.
                    activity.finish();
                } catch (Exception e) {
                    AppLogger.warn(TAG, "", e);
                }
            }

        }.execute();
        return true;
    }

    /**
     * Opens the main activity with the given chat id and encoded password. If a LoginActivity
     * instance exists, its launch extras are merged in, and it starts the intent and then
     * finishes. Otherwise placeholder notification extras (notifyType, the -1 ids and an empty
     * url) are added, the session's current activity is finished if set, and the intent is started
     * from the application context. FLAG_ACTIVITY_NEW_TASK is needed for that application-context
     * start.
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
     * Handles ShareEvents from either bus and ignores them when the presenter is detached or the
     * view is inactive. On error it hides loading and shows the message. Otherwise several
     * independent flags are checked in order, so one event can trigger registration, logging, a
     * toast, the main activity and an error report together.
     */
    @Subscribe
    public void getResult(ShareEvent event) {
        if (view == null || !view.isActive()) return;
        if (event.error != null) {
            view.hideLoading();
            view.showError(event.error.getMessage());
        } else {
            if (event.contentShared) {
                view.showLoading();
                // titleUrl carries the chat id, which is kept for the later silent-error report.
                chatId = event.titleUrl;
                // title carries the platform name. QQ passes image and an empty third argument,
                // while WeChat passes imagePath and thumbnail. Any other name registers nothing,
                // but loading is still shown.
                if (event.title.equals(QQ.NAME)) {
                    model.onRegisterData("qq", event.image, "",
                            event.url, event.content, event.siteUrl, false);
                } else if (event.title.equals(Wechat.NAME)) {
                    model.onRegisterData("wechat", event.imagePath, event.thumbnail,
                            event.url, event.content, event.siteUrl, false);
                }
            }
            if (event.platformShared) {
                logLoginData(event.platform, event.shareParams, event.title);
            }

            // type is a string resource id; 0 means no toast.
            if (event.type != 0) {
                view.showToast(view.getContext().getString(event.type));
            }

            // actionUrl and actionTitle become the chatId and encodedPassword extras of the main
            // activity intent.
            if (event.hasResult) {
                view.showLoading();
                startMainActivity(event.actionUrl,event.actionTitle);
            }
            // Uses the chatId field, which may come from this event or from an earlier one;
            // nothing is reported while it is null.
            if (event.silent && chatId != null) {
                model.onError(chatId);
            }
        }

    }
}
