/*
 * Reports the result of checking a phone and password. It posts a ThirdPartyBindEvent, either an
 * error or a binding that echoes phone, password and code.
 */
package com.belratro.wado.model.password;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.ThirdPartyBindEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CheckCodeCallback implements Callback<Object> {
    final AuthCodeLoader loader;
    final String phone;
    final String password;
    final String code;

    CheckCodeCallback(AuthCodeLoader loader, String phone, String password, String code) {
        this.loader = loader;
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new ThirdPartyBindEvent().withError(error));
    }

    @Override
    public void success(Object o, Response response) {
        // The response body is ignored. Success alone triggers the binding event, which uses the
        // values captured when checkAuthCode was called.
        BusProvider.getMainBus().post(new ThirdPartyBindEvent().withBinding(true, phone, password, code));
    }
}
