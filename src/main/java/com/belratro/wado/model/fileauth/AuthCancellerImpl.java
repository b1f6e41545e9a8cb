package com.belratro.wado.model.fileauth;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.status.ReadyFlagEvent;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CancelAuthFileService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthCancellerImpl implements AuthCanceller {

    @Override
    public void cancelAuth(long userId) {
        RestHelper.createService(CancelAuthFileService.class).cancel(userId, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new ReadyFlagEvent().setReady(true));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new ReadyFlagEvent().setError(error));
            }
        });
    }
}
