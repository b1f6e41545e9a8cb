package com.belratro.wado.model.usersettings;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.settings.SettingsEvent;
import com.belratro.wado.common.logger.AppLogger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeleteAliasCallback implements Callback<Object> {

    final UserSettingsRepo outer; // no reference actually used.

    DeleteAliasCallback(UserSettingsRepo repo) {
        this.outer = repo;
    }

    @Override
    public void failure(RetrofitError error) {
        AppLogger.warn(UserSettingsRepo.TAG, "delete jpush alias fail, errorInfo:" + error.getMessage(), error);
        BusProvider.getMainBus().post(new SettingsEvent(2, null, error));
    }

    @Override
    public void success(Object object, Response response) {
        AppLogger.info(UserSettingsRepo.TAG, "delete jpush alias success.");
        BusProvider.getMainBus().post(new SettingsEvent(2));
    }
}
