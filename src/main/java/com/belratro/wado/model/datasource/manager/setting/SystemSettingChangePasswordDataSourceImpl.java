/*
 * Sends a password change request for a user and reports the outcome on the main bus as a
 * SystemSettingChangePassword event built with chained setters. Both passwords travel in a
 * parameter map, and the response body is not read.
 */
package com.belratro.wado.model.datasource.manager.setting;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.setting.SystemSettingChangePassword;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.ModifyUserPassword;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SystemSettingChangePasswordDataSourceImpl implements SystemSettingChangePasswordDataSource {
    @Override
    public void changePassword(long userId, String oldPassword, final String newPassword) {
        ModifyUserPassword service = RestHelper.createService(ModifyUserPassword.class);

        // Keys are the names the service receives for the two passwords; the user id is passed
        // separately.
        Map<String, String> params = new HashMap<String, String>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);

        Callback<Object> callback = new Callback<Object>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                // Failure posts an event with only the error set.
                BusProvider.getMainBus().post(new SystemSettingChangePassword().setError(retrofitError));
            }

            @Override
            public void success(Object o, Response response) {
                // On success the new password is echoed back in the event, which is why
                // newPassword is final and captured by the callback.
                BusProvider.getMainBus().post(new SystemSettingChangePassword().setPasswordChanged(true).setPassword(newPassword));
            }
        };

        service.modify(userId, params, callback);
    }
}
