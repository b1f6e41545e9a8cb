package com.belratro.wado.model.usersettings;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.settings.SettingsEvent;
import com.belratro.wado.common.logger.AppLogger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ModifyCityCallback implements Callback<Object> {

    final UserSettingsRepo outer;
    ModifyCityCallback(UserSettingsRepo repo) {
        outer = repo;
    }

    @Override
    public void failure(RetrofitError error) {
        AppLogger.warn(UserSettingsRepo.TAG, "changeUserActivityCity fail", error);
        BusProvider.getMainBus().post(new SettingsEvent(3, null, error));
    }

    @Override
    public void success(Object object, Response response) {
        BusProvider.getMainBus().post(new SettingsEvent(3));
    }
}
