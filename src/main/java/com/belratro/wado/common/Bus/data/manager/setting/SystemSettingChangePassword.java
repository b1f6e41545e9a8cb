/*
 * Carries a change-password request and its outcome: the new password, a success flag, and any
 * failure stored in the inherited error field. Each setter returns this, so the calls can be
 * chained.
 */
package com.belratro.wado.common.Bus.data.manager.setting;

import com.belratro.wado.common.Bus.data.BaseData;

import retrofit.RetrofitError;

public class SystemSettingChangePassword extends BaseData {
    public String password;
    public boolean passwordChanged;

    public SystemSettingChangePassword setPassword(String password) {
        this.password = password;
        return this;
    }

    public SystemSettingChangePassword setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public SystemSettingChangePassword setPasswordChanged(boolean changed) {
        this.passwordChanged = changed;
        return this;
    }
}
