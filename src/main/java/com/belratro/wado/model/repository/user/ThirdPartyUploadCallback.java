/*
 * Retrofit callback for uploadThirdParty that turns the response into an OptionsEvent. Success
 * posts refresh=true with the original extras, and the auth type code as the position. Failure
 * posts the RetrofitError.
 */
package com.belratro.wado.model.repository.user;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.OptionsEvent;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ThirdPartyUploadCallback implements Callback<Object> {
    final ThirdPartyBindingRepository outer;
    final HashMap info;
    /**
     * Receives the code 8, 2, 4 or 0 that uploadThirdParty chose.
     */
    final int position;
    ThirdPartyUploadCallback(ThirdPartyBindingRepository repository, HashMap extras,int position) {
        outer = repository;
        info = extras;
        this.position = position;
    }

    @Override
    public void success(Object unused, Response response) {
        // Sends back the same map the caller passed in, which by now includes its authType entry.
        BusProvider.getMainBus().post(new OptionsEvent().setRefresh(true).setExtras(info).setPosition(position));
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        BusProvider.getMainBus().post(new OptionsEvent().setError(retrofitError));
    }
}
