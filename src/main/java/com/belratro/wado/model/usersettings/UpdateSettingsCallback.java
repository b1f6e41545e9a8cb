package com.belratro.wado.model.usersettings;

import com.belratro.wado.common.logger.AppLogger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UpdateSettingsCallback implements Callback<Object> {

    final UserSettingsRepo outer;

    UpdateSettingsCallback(UserSettingsRepo repo) {
        this.outer = repo;
    }

    @Override
    public void failure(RetrofitError error) {
        AppLogger.error(UserSettingsRepo.TAG, "UpdateUserSettings failure:" + error.getMessage());
    }

    @Override
    public void success(Object o, Response response) {
        AppLogger.info(UserSettingsRepo.TAG, "UpdateUserSettings success");
    }
}
