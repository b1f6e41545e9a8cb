/*
 * View callbacks reporting whether a password change succeeded or failed.
 */
package com.belratro.wado.views.manager.setting;

import com.belratro.wado.views.MvpView;

public interface SystemSettingChangePasswordView extends MvpView {
    void onChangePasswordSuccess();
    void onChangePasswordError();
}
