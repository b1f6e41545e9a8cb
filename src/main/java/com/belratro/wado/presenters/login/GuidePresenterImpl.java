/*
 * Drives the login/signup intro screen by either resuming a cached session or running a
 * third-party login, then opening the main activity. autoLogin works from cached values alone and
 * restores global user state off the main thread before launching. loginWithAccount hands the
 * platform and token to GuideDataSource, and outcomes reach this presenter as Guide bus events in
 * getResult. Those events can trigger further data-source calls, error messages and the launch in
 * startMainActivity. The token field carries a value from one Guide event to a later one. detach
 * clears view, which the callbacks check before touching the screen.
 */
package com.belratro.wado.presenters.login;

import com.belratro.wado.R;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.Guide;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.datasource.login.GuideDataSource;
import com.belratro.wado.model.datasource.login.GuideDataSourceImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.login.LoginActivity;
import com.belratro.wado.views.login.GuideView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

/**
 * Presenter for login/signup introduction screen.
 */

public class GuidePresenterImpl implements GuidePresenter {

    private static final String TAG = GuidePresenterImpl.class.getSimpleName();

    /**
     * Set to null by detach; getResult and the autoLogin callback check for that.
     */
    GuideView view;
    private GuideDataSource dataSource;
    /**
     * Set from a Guide event with credentialsSet and kept across events, so a later rememberMe
     * event can use it to fetch the avatar.
     */
    private String token;

    /**
     * Constructor
     *
     * @param guideView Guide View.
     */
    public GuidePresenterImpl(GuideView guideView) {
        dataSource = new GuideDataSourceImpl();

        attach(guideView);
    }

    /**
     * Shows an error for a failed third party login and logs what the platform returned.
     *
     * @param platformDb          Platform info
     * @param stringObjectHashMap Data returned by the platform
     * @param platformName        Name of the platform
     */
    private void logPlatformLogin(PlatformDb platformDb,
                                  HashMap<String, Object> stringObjectHashMap,
                                  String platformName) {
        // The error is shown before any check, so every call shows it, whatever the platform
        // returned.
        view.showError(view.getContext().
                getString(R.string.third_party_sina_name));
        // Logs which of the two inputs is missing. When both are present, the four fields are
        // logged only if at least one of them is blank by isBlank.
        if (platformDb == null &&
                stringObjectHashMap == null) {
            WDLog.writeLog(view.getContext(), "login PlatformDb = null " +
                    "stringObjectHashMap = null " +
                    "platformName =" +
                    platformName);
        } else if (platformDb == null) {
            WDLog.writeLog(view.getContext(), "login PlatformDb = null " +
                    "platformName=" +
                    platformName);
        } else if (stringObjectHashMap == null) {
            WDLog.writeLog(view.getContext(), "login stringObjectHashMap = null " +
                    "platformName=" +
                    platformName);
        } else {
            if (isBlank(platformDb.getUserName())
                    || isBlank(platformDb.getUserId())
                    || isBlank(platformDb.getUserGender())
                    || isBlank(platformDb.getUserIcon())) {
                WDLog.writeLog(view.getContext(),
                        "login PlatformDb: " +
                                "getUserName=" + platformDb.getUserName() +
                                " " +
                                "getUserId=" + platformDb.getUserId() +
                                " " +
                                "getUserGender=" + platformDb.getUserGender() +
                                " " +
                                "getUserIcon=" + platformDb.getUserIcon() +
                                " " +
                                "stringObjectHashMap = " + stringObjectHashMap +
                                " " +
                                "platformName=" + platformName);
            }
        }

        // Wechat logins also log the unionid entry of the returned map, when a map exists.
        if (platformName.equals(Wechat.NAME)) {
            if (stringObjectHashMap != null) {
                WDLog.writeLog(view.getContext(), "login stringObjectHashMap " +
                        "unionid=" + stringObjectHashMap.get("unionid") +
                        " " +
                        "platformName=" + platformName);
            }
        }
    }

    private boolean isBlank(String str) {
        // Null, the empty string and the literal text null all count as blank.
        if (str == null || str.equals("") || str.equals("null"))
            return true;
        return false;
    }

    @Override
    public void detach() {
        // Clearing view here is what the null checks in getResult and in the autoLogin task rely
        // on.
        view = null;

        BusProvider.getMainBus().unregister(this);
    }

    public void attach(GuideView guideView) {
        view = guideView;

        BusProvider.getMainBus().register(this);
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loginWithAccount(String platform, String token) {
        // Returns at once; this presenter sees the outcome only through Guide events in getResult.
        dataSource.authorizeThirdParty(platform, token);
    }

    @Override
    public boolean autoLogin(final FragmentActivity activity) {
        // Auto login depends only on the cached token; the chat id may be null and is passed on as
        // it is.
        final String savedToken = BeanCacheHelper.getToken();
        final String savedChatId = BeanCacheHelper.getChatId();

        WDLog.debug(TAG, "has token: " + (savedToken != null) + ", chatId : " + savedChatId);

        // An absent or whitespace-only token means there is no saved session, so the method
        // returns false without touching the view.
        if (savedToken == null || savedToken.trim().equals("")) {
            return false;
        }

        WDLog.info(TAG, "auto login by token");

        view.showLoading();

        // Cached user info, chat id and encoded password are loaded into global state on a
        // background thread. onPostExecute then runs on the main thread, so the main activity
        // starts only after that state is set.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                WadoApplication.getInstance().setToken(savedToken);

                GlobalUserInfo.setUserInfo(BeanCacheHelper.getBean("bean_personal_info", UserBean.class));
                GlobalUserInfo.setChatId(savedChatId);
                GlobalUserInfo.setEncodedPassword(BeanCacheHelper.getEncodedPassword());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The presenter may have been detached while the task ran; only the hiding of
                // loading is skipped, and the launch below still happens.
                if (view != null) {
                    view.hideLoading();
                }

                // Notification and link extras are copied from the current LoginActivity instance.
                // deleteAlias is false here, unlike the third-party path in startMainActivity.
                Intent intent = new Intent(activity, BaseActivity$MainActivity.class);

                intent.putExtra("chatId", savedChatId);
                intent.putExtra("encodedPassword", GlobalUserInfo.getEncodedPassword());
                intent.putExtra("notifyType", LoginActivity.getInstance().notifyType);
                intent.putExtra("biuId", LoginActivity.getInstance().biuId);
                intent.putExtra("eventId", LoginActivity.getInstance().eventId);
                intent.putExtra("userInfoId", LoginActivity.getInstance().userInfoId);
                intent.putExtra("deleteAlias", false);
                intent.putExtra("url", LoginActivity.getInstance().url);
                intent.putExtra("city", LoginActivity.getInstance().city);
                intent.putExtra("category", LoginActivity.getInstance().category);
                intent.putExtra("categoryType", LoginActivity.getInstance().categoryType);
                intent.putExtra("mode", "login");

                activity.startActivity(intent);
                activity.finish();
            }
        }.execute();
        // Returns before the task finishes; true only means an auto login was started.
        return true;
    }

    /**
     * Start Main Activity for third party logining.
     *
     * @param userId       User's id.
     * @param userPassword User's password.
     */
    public void startMainActivity(String userId, String userPassword) {
        // The intent is built on the application context, so FLAG_ACTIVITY_NEW_TASK is needed to
        // start it outside an activity.
        Intent intent = new Intent(WadoApplication.appContext, BaseActivity$MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("chatId", userId);
        intent.putExtra("encodedPassword", userPassword);
        intent.putExtra("deleteAlias", true);
        intent.putExtra("mode", "login");
        // With a live LoginActivity, its extras are forwarded, and it starts the main activity and
        // then finishes itself. Otherwise placeholder values are sent (the text null, -1 for the
        // ids and an empty url), and the tracked current activity is finished instead.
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
    public void getResult(Guide guide) {
        // Events are ignored while the view is detached or inactive.
        if (view == null || !view.isActive()) {
            return;
        }

        // An error ends handling of the event. Otherwise each flag below is checked on its own, so
        // one event can run several steps in this order.
        if (guide.error != null) {
            view.hideLoading();
            view.showMessage(guide.error.getMessage());
            return;
        }

        if (guide.credentialsSet) {
            view.showLoading();

            // token takes guide.birthday as it stands, for the rememberMe step below, which may
            // run on this event or a later one.
            token = guide.birthday;
            // Only the QQ and Wechat account ids lead to a platform login; any other id leaves
            // loading shown and does nothing more here.
            if (guide.accountId.equals(QQ.NAME)) {
                dataSource.loginWithPlatform("qq", guide.avatarUrl,
                        guide.nickname, guide.signature, false);
            } else if (guide.accountId.equals(Wechat.NAME)) {
                dataSource.loginWithPlatform("qq", guide.avatarUrl,
                        guide.nickname, guide.signature, false);
            }
        }

        if (guide.platformAuthorized) {
            logPlatformLogin(guide.platform,
                    guide.extras,
                    guide.accountId);
        }

        // guideStep holds a string resource id, and 0 means there is no message.
        if (guide.guideStep != 0) {
            view.showError(view.getContext().getString(guide.guideStep));
        }

        // loginName and loginPassword become the chatId and encodedPassword extras for the main
        // activity.
        if (guide.verified) {
            view.showLoading();
            startMainActivity(guide.loginName, guide.loginPassword);
        }

        // Needs a token from this event or an earlier credentialsSet event.
        if (guide.rememberMe && token != null) {
            dataSource.fetchAvatar(token);
        }
    }
}
