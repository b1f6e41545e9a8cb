package com.belratro.wado.model.usersettings;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.settings.SettingsEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.models.UserSettings;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class GetSettingsCallback implements Callback<UserSettings> {

    final UserSettingsRepo outer;
    GetSettingsCallback(UserSettingsRepo repo) {
        this.outer = repo;
    }

    public void handleSettings(UserSettings settings, Response response) {
        BusProvider.getMainBus().post(new SettingsEvent(1, settings, null));
    }

    @Override
    public void failure(RetrofitError error) {
        AppLogger.error(UserSettingsRepo.TAG, "GetUserSettings failure:" + error.getMessage());
        BusProvider.getMainBus().post(new SettingsEvent(1, null, error));
    }

    @Override
    public void success(UserSettings userSettings, Response response) {
        handleSettings(userSettings, response);
    }
}
