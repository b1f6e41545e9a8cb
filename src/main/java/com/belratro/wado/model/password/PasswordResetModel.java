package com.belratro.wado.model.password;

import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.model.models.ResetPasswordBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetAuthCodeService;
import com.belratro.wado.model.rest.service.ResetPasswordService;

public class PasswordResetModel implements PasswordApi {

    @Override
    public void resetPassword(String phoneNo, String requestFormat) {
        // request phone verification code.
        RestServiceFactory.createService(GetAuthCodeService.class).getCode(phoneNo, requestFormat, new AuthCodeCallback(this));
    }

    @Override
    public void verifyResetCode(String phoneNo, String password, String authCode) {
        ResetPasswordBean user = new ResetPasswordBean();
        user.setPhoneNum(phoneNo);
        user.setPassword(EncodeUtils.digestHexUpper(password));
        user.setCode(authCode);
        RestServiceFactory.createService(ResetPasswordService.class).reset(user, new ResetPasswordCallback(this));
    }
}
