/*
 * Wraps the two verification-code calls of phone registration and reports each outcome as a
 * Register event on the main bus. Neither callback reads the response body: a success only sets a
 * flag on the event, and a failure carries the RetrofitError.
 */
package com.belratro.wado.model.datasource.login;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.Register;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CheckAuthCodeService;
import com.belratro.wado.model.rest.service.GetAuthCodeService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterDataSourceImpl implements RegisterDataSource {
    /**
     * Success is reported through setSucceeded, so subscribers learn that a code was requested but
     * not its value.
     */
    @Override
    public void requestAuthCode(String phone, String captcha) {
        RestHelper.createService(GetAuthCodeService.class).getCode(phone, captcha, new Callback() {
            @Override
            public void failure(RetrofitError retrofitError) {
                BusProvider.getMainBus().post(new Register().setError(retrofitError));
            }

            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new Register().setSucceeded(true));
            }
        });
    }

    /**
     * A passing check is reported through setTermsAccepted rather than setSucceeded, so the two
     * calls set different flags on their events.
     */
    @Override
    public void verifyAuthCode(String phone, String authCode) {
        RestHelper.createService(CheckAuthCodeService.class).check(phone, authCode, new Callback() {
            @Override
            public void failure(RetrofitError retrofitError) {
                BusProvider.getMainBus().post(new Register().setError(retrofitError));
            }

            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new Register().setTermsAccepted(true));
            }
        });
    }
}
