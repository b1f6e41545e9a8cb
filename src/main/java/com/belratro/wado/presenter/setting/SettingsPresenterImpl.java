/*
 * Carries out the settings screen's actions for an ItemToggleView: switches saved in
 * WadoSharePreferencesHelper, a cache-clear confirmation, a feedback chat with the assistant
 * account, an update check and logout. The update flow spans several classes: checkUpdate installs
 * an UpdateListener, which reads this presenter's package-private view and calls showUpdateDialog,
 * whose button is an InstallListener. The presenter registers on the main bus when the view is
 * attached and unregisters in detach.
 */
package com.belratro.wado.presenter.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.easemob.EMCallBack;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.push.JPushTagAliasHelper;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.userrelation.account.AccountActions;
import com.belratro.wado.model.userrelation.account.AccountActionsImpl;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.chat.ChatFragment;
import com.belratro.wado.ui.chat.api.ChatApi;
import com.belratro.wado.ui.chat.api.ChatHelper;
import com.belratro.wado.ui.login.LoginActivity;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.listener.view.item.ItemToggleView;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.text.DecimalFormat;

public class SettingsPresenterImpl implements SettingsPresenter {
    /**
     * Package-private so that UpdateListener can log under the same tag.
     */
    static final String TAG = SettingsPresenterImpl.class.getSimpleName();
    /**
     * Package-private so that UpdateListener and ForceUpdateListener can show or hide loading; it
     * is null after detach, and UpdateListener checks for that before using it.
     */
    ItemToggleView view;
    private AccountActions model;

    public SettingsPresenterImpl(ItemToggleView view) {
        attachView(view);
        model = new AccountActionsImpl();
    }

    /**
     * The message lists the version, the size from formatFileSize, a content heading and the
     * update log; the Cancel button has no listener.
     */
    void showUpdateDialog(final UpdateResponse updateInfo, final Context context) {
        String updateMessage = context.getResources().getString(R.string.hint_new_version_name) + updateInfo.version + "\n"
                + context.getResources().getString(R.string.hint_new_version_size) + formatFileSize(updateInfo.target_size) + "\n"
                + context.getResources().getString(R.string.hint_new_version_content) + "\n"
                + updateInfo.updateLog;
        new DialogBuilder(context)
                .setTitle(R.string.title_new_version)
                .setMessage(updateMessage)
                .setPositiveButton(R.string.action_update,
                        new InstallListener(this, context, updateInfo))
                .setNegativeButton(R.string.action_cancel, null)
                .create().show();

    }

    /**
     * Sizes are in bytes: "512" gives "512B"; "2048" gives 2048/1024 = 2.0 and so "2.00K";
     * "1572864" gives 1536 K, then 1.5 and "1.50M". Text that does not parse as an int, including
     * null, gives "0".
     */
    private String formatFileSize(String target_size) {
        int fileSize;
        String formatedFileSize = "0";
        try {
            fileSize = Integer.parseInt(target_size);
        } catch (Exception ex) {
            return formatedFileSize;
        }
        if (fileSize < 1024) {
            formatedFileSize = fileSize + "B";
        } else {
            DecimalFormat df = new DecimalFormat("#.00");
            float result = (float) fileSize / 1024;
            if (result < 1024F) {
                formatedFileSize = df.format(result) + "K";
            } else {
                result = result / 1024F;
                formatedFileSize = df.format(result) + "M";
            }
        }
        return formatedFileSize;
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void clearCache(Context activity) {
        // The log entry and dialog come first; clearing only happens when OK runs
        // ClearCacheListener.
        AppLogger.info(TAG, "delete all cache.");
        new DialogBuilder(activity)
                .setTitle(R.string.confirm_clear_cache)
                .setPositiveButton(R.string.action_ok, new ClearCacheListener(this, activity))
                .setNegativeButton(R.string.cancel,null)
                .create().show();
    }

    @Override
    public void openFeedback(Fragment fragment1, FragmentManager supportFragmentManager) {
        AppLogger.info(TAG, "user feedback, talk to admin assistan.");
        // Opens a chat with the assistant account from UserSession in place of fragment1; the
        // chatId is derived from the assistant's userInfoId through ChatApi.encodeUserInfoId.
        Fragment chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("userId", UserSession.assistantUserId);
        args.putString("chatId", ChatApi.encodeUserInfoId(WadoApplication.appContext,UserSession.assistantUserInfoId));
        args.putLong("userInfoId", UserSession.assistantUserInfoId);
        chatFragment.setArguments(args);
        FragmentNavigator.jumpToFragmentDefaultAnim(supportFragmentManager, R.id.fragment_container, chatFragment, fragment1,"", 0);
    }

    public void attachView(ItemToggleView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }


    @Override
    public void saveUserSetting(String url) {
        model.uploadShareResult(url);
    }

    @Override
    public void setNotifyEnabled(boolean isOn, Context context) {
        // isOn is the switch state before the tap. True turns both the message and chat items off,
        // saves false and records a tracking event; false turns both on and records nothing.
        if (isOn) {
            view.setItemFirst(false);
            view.setItemSecond(false);
            WadoSharePreferencesHelper.getInstance(context).setMessageNotifySwitch(false);
            EventTracker.trackEvent("clickCountFormal", "clickPlace", "我_系统设置_话题提醒_关闭");
        } else {
            view.setItemFirst(true);
            view.setItemSecond(true);
            WadoSharePreferencesHelper.getInstance(context).setMessageNotifySwitch(true);
        }
    }

    @Override
    public void setChatNotifyEnabled(boolean topicToggle, boolean isOn,Context activity) {
        // Chat alerts only change while the topic switch is on, and otherwise the call does
        // nothing; as above, isOn true turns the chat item off.
        if(topicToggle){
            if(isOn){
                view.setItemSecond(false);
                WadoSharePreferencesHelper.getInstance(activity).setChatMessage(false);
                EventTracker.trackEvent("clickCountFormal","clickPlace", "我_系统设置_聊天提醒_关闭");
            }else{
                view.setItemSecond(true);
                WadoSharePreferencesHelper.getInstance(activity).setChatMessage(true);
            }

        }
    }

    @Override
    public void logout() {
        // Order: server logout first; then the token, personal-info bean, chat id and password
        // digest are cleared and the chat session is closed. After that, the login screen replaces
        // the current and main activities and the push alias and tags are reset.
        // UserSession.currentActivity must be set.
        model.logout2(view.getContext());
        BeanCache.putToken("");
        WadoApplication.getInstance().setToken("");
        BeanCache.remove("bean_personal_info");
        BeanCache.putChatId("");
        BeanCache.putEncodedPassword("");
        WadoApplication.getInstance().logout((EMCallBack) null);
        ChatHelper.stopChatService();
        ChatHelper.unregisterChatListener();
        Intent toLoginPage = new Intent(UserSession.currentActivity, LoginActivity.class);
        // Clears any pending update listener, so a late check result does not reach this presenter
        // after logout.
        UmengUpdateAgent.setUpdateListener(null);
        UserSession.currentActivity.startActivity(toLoginPage);
        UserSession.currentActivity.finish();
        if(BaseActivity$MainActivity.getInstance() != null && !BaseActivity$MainActivity.getInstance().isFinishing()){
            BaseActivity$MainActivity.getInstance().finish();
        }
        JPushTagAliasHelper.uploadAlias(WadoApplication.getInstance(), "");
        JPushTagAliasHelper.uploadTags(WadoApplication.getInstance(), null);
        EventTracker.trackEvent("clickCountFormal", "clickPlace", "我_系统设置_退出登录");
    }

    @Override
    public void checkUpdate(Context activity) {
        AppLogger.info(TAG, "check new version.");
        // Auto popup is off, so UpdateListener decides which dialog to show. The listener is set
        // before update() so that it receives this check's result, and loading stays on until
        // onUpdateReturned.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this, activity));
        view.showLoading();
        UmengUpdateAgent.update(activity);
    }

    @Override
    public void setWifiUpdateEnabled(boolean isOn, Context activity) {
        // As with the other toggles, true turns the Wi-Fi update item and its preference off, and
        // false turns them on.
        if (isOn) {
            view.setItemThird(false);
            WadoSharePreferencesHelper.getInstance(activity).setUpdateVersionInWifiToggle(false);
        } else {
            view.setItemThird(true);
            WadoSharePreferencesHelper.getInstance(activity).setUpdateVersionInWifiToggle(true);
        }
    }
}
