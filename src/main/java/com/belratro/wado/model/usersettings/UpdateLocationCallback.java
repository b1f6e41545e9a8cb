package com.belratro.wado.model.usersettings;

import com.belratro.wado.common.logger.AppLogger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UpdateLocationCallback implements Callback<String> {

    final UserSettingsRepo outer;
    UpdateLocationCallback(UserSettingsRepo repo) {
        this.outer = repo;
    }

    public void handleLocationResponse(String s, Response response) {
        AppLogger.info(UserSettingsRepo.TAG, "response:" + s);
    }

    @Override
    public void failure(RetrofitError error) {
        AppLogger.warn(UserSettingsRepo.TAG, "update user location fail.", error);
    }

    @Override
    public void success(String s, Response response) {
        handleLocationResponse(s, response);
    }
}
