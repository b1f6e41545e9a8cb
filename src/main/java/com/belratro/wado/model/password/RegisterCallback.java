/*
 * Posts the outcome of a registration request as a StatusEvent on the main bus. The event carries
 * the phone number and the password as RegisterLoader received them.
 */
package com.belratro.wado.model.password;

import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.StatusEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.model.rest.http.RestServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RegisterCallback implements Callback<Object> {
    final RegisterLoader loader;
    final String phoneNum;
    final String password;

    RegisterCallback(RegisterLoader loader, String phoneNum, String password) {
        this.loader = loader;
        this.phoneNum = phoneNum;
        this.password = password;
    }

    @Override
    public void failure(RetrofitError error) {
        // The logged fields are UserSession's static fields, not this callback's, so they show
        // whatever the session held when the failure arrived.
        AppLogger.verbose(WadoApplication.TAG, RestServiceFactory.describeError(error) +
                " register submit" +
                " Tags=" + UserSession.tags +
                " phoneNum=" + UserSession.phoneNum +
                " userName=" + UserSession.userName +
                " gender=" + UserSession.gender +
                " city=" + UserSession.city);
        // Failure posts false with the error, still passing phone number and password.
        BusProvider.getMainBus().post(new StatusEvent(false, error, phoneNum, password));
    }

    @Override
    public void success(Object o, Response response) {
        // Success ignores the response body. It posts the status before recording the tracking
        // event with its fixed labels.
        BusProvider.getMainBus().post(new StatusEvent(true, null, phoneNum, password));
        EventTracker.track("clickCountFormal", "clickPlace", "注册_完成");
    }
}
