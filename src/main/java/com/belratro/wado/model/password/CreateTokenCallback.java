/*
 * Reports the token-creation reply of a phone login as a LoginEvent on the main bus, tagged with
 * the caller's requestTag so listeners can match replies to requests.
 */
package com.belratro.wado.model.password;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.LoginEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.models.LoginReturnBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CreateTokenCallback implements Callback<LoginReturnBean> {

    final LoginLoader loader;
    final String requestTag;

    CreateTokenCallback( LoginLoader loader, String requestTag ) {
        this.loader = loader;
        this.requestTag = requestTag;
    }

    public void onTokenLoaded(LoginReturnBean bean, Response response) {
        // Nothing is stored here. Storing the login result is done by LoginLoader.onLoginSuccess,
        // which this callback does not call.
        BusProvider.getMainBus().post( new LoginEvent( bean, null, requestTag ) );
    }

    @Override public void failure(RetrofitError error) {
        // Failure logs the error message, then posts a null bean with the error and the same tag.
        AppLogger.error( "onFailure", error.getMessage() );
        BusProvider.getMainBus().post( new LoginEvent( null, error, requestTag ) );
    }

    @Override public void success(LoginReturnBean bean, Response response) {
        onTokenLoaded( bean, response );
    }
}
