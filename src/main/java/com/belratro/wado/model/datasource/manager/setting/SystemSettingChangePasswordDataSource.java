/*
 * Contract for changing a user's password from an old value to a new one.
 */
package com.belratro.wado.model.datasource.manager.setting;

public interface SystemSettingChangePasswordDataSource {
    public void changePassword(long userId, String oldPassword, String newPassword);
}
