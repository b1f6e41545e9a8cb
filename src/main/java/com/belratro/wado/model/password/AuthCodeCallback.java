package com.belratro.wado.model.password;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.ToggleEvent;
import com.belratro.wado.common.logger.AppLogger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AuthCodeCallback implements Callback<Object> {

    final PasswordResetModel outer;

    AuthCodeCallback(PasswordResetModel model) {
        this.outer = model;
    }

    @Override
    public void failure(RetrofitError error) {
        AppLogger.error("onFailure", error.getMessage());
        BusProvider.getMainBus().post(new ToggleEvent().withError(error));
    }

    @Override
    public void success(Object o, Response response) {
        BusProvider.getMainBus().post(new ToggleEvent().withChecked(true));
    }
}
