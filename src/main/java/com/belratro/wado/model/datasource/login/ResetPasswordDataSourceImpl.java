/*
 * Sends password-reset requests through Retrofit services and reports each outcome as a
 * ResetPassword event on the main bus, built with its chained setters. Requesting a code and
 * submitting the new password are independent calls. On failure, both post setError with the
 * RetrofitError.
 */
package com.belratro.wado.model.datasource.login;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.ResetPassword;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.model.models.ResetPasswordBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetAuthCodeService;
import com.belratro.wado.model.rest.service.ResetPasswordService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implementation of the remote data source for reset password
 */
public class ResetPasswordDataSourceImpl implements ResetPasswordDataSource {

    @Override
    public void requestAuthCode(String phoneNum, String codeType) {
        GetAuthCodeService getAuthCodeService = RestHelper.createService(GetAuthCodeService.class);
        getAuthCodeService.getCode(phoneNum, codeType, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // Success of the code request is flagged with setSucceeded, whereas resetPassword
                // flags its success with setCodeSent.
                BusProvider.getMainBus().post(new ResetPassword().setSucceeded(true));
            }

            @Override
            public void failure(RetrofitError error) {
                // Only this failure path logs a warning; resetPassword's failure posts the error
                // without logging.
                WDLog.logWarning("onFailure", error.getMessage());
                BusProvider.getMainBus().post(new ResetPassword().setError(error));
            }
        });
    }

    @Override
    public void resetPassword(String phoneNum, String password, String code) {
        ResetPasswordBean bean = new ResetPasswordBean();
        bean.setPhoneNum(phoneNum);
        // Hashed with the same EncodeUtils.digestHex used by registration, so the request carries
        // the digest and never the plain password.
        bean.setPassword(EncodeUtils.digestHex(password));
        bean.setCode(code);
        ResetPasswordService service = RestHelper.createService(ResetPasswordService.class);
        service.reset(bean, new Callback<Object>() {
            @Override
            public void success(Object object, Response response) {
                BusProvider.getMainBus().post(new ResetPassword().setCodeSent(true));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new ResetPassword().setError(error));
            }
        });
    }

}
