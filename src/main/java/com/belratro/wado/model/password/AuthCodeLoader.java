/*
 * Sends and checks authentication codes. Each result comes back as a ThirdPartyBindEvent posted by
 * SendCodeCallback or CheckCodeCallback.
 */
package com.belratro.wado.model.password;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.CheckAuthCodeService;
import com.belratro.wado.model.rest.service.GetAuthCodeService;

public class AuthCodeLoader implements AuthCodeApi {

    @Override
    public void sendAuthCode(String phone, String type) {
        final GetAuthCodeService service = RestServiceFactory.createService(GetAuthCodeService.class);
        service.getCode(phone, type, new SendCodeCallback(this));
    }

    @Override
    public void checkAuthCode(String phone, String password, String code) {
        final CheckAuthCodeService service = RestServiceFactory.createService(CheckAuthCodeService.class);
        // The service call carries phone and password. The code travels only inside
        // CheckCodeCallback, which echoes it with both in the binding event.
        service.check(phone, password, new CheckCodeCallback(this, phone, password, code));
    }

}
