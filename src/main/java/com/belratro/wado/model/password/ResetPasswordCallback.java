package com.belratro.wado.model.password;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.ToggleEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ResetPasswordCallback implements Callback<Object> {

    final PasswordResetModel outer;

    ResetPasswordCallback(PasswordResetModel model) {
        this.outer = model;
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new ToggleEvent().withError(error));
    }

    @Override
    public void success(Object o, Response response) {
        BusProvider.getMainBus().post(new ToggleEvent().withVisible(true));
    }
}
