/*
 * Asks the cancel-auth REST service to cancel an authentication by id and reports the outcome as a
 * VideoAuthenticationResult event on the main bus.
 */
package com.belratro.wado.model.datasource.data.videoauth;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.videoauth.VideoAuthenticationResult;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CancelAuthFileService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoAuthenticationResultDataSourceImpl implements VideoAuthenticationResultDataSource {

    @Override
    public void cancelAuth(long id) {
        CancelAuthFileService service = RestHelper.createService(CancelAuthFileService.class);
        service.cancel(id, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // Success posts an event with authenticated set to true and ignores the response
                // body.
                BusProvider.getMainBus().post(new VideoAuthenticationResult().setAuthenticated(true));
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and HTTP errors are forwarded whole, so listeners can inspect the
                // RetrofitError.
                BusProvider.getMainBus().post(new VideoAuthenticationResult().setError(error));
            }
        });
    }

}
