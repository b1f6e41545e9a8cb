/*
 * Reports whether an authentication code was sent, as a ThirdPartyBindEvent on the main bus.
 */
package com.belratro.wado.model.password;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.ThirdPartyBindEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SendCodeCallback implements Callback<Object> {
    final AuthCodeLoader loader;

    SendCodeCallback(AuthCodeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new ThirdPartyBindEvent().withError(error));
    }

    @Override
    public void success(Object o, Response response) {
        // Success ignores the body and only marks the event enabled. Failure carries the error
        // instead.
        BusProvider.getMainBus().post(new ThirdPartyBindEvent().withEnabled(true));
    }
}
