/*
 * Contract for the settings-screen presenter on an ItemToggleView: opening the feedback chat,
 * clearing the cache, saving a setting, the notification and Wi-Fi update toggles, checking for
 * updates and logging out.
 */
package com.belratro.wado.presenter.setting;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.view.item.ItemToggleView;

public interface SettingsPresenter extends BasePresenter<ItemToggleView> {
    void openFeedback(Fragment fragment, FragmentManager supportFragmentManager);

    void clearCache(Context activity);

    void saveUserSetting(String url);

    void setNotifyEnabled(boolean on, Context context);

    void setChatNotifyEnabled(boolean firstToggle, boolean on,Context activity);

    void checkUpdate(Context activity);

    void setWifiUpdateEnabled(boolean on, Context activity);

    void logout();
}
