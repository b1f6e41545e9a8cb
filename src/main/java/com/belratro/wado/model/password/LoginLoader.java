/*
 * Logs in with a phone number and stores the login result. loginByPhone sends a digested password
 * to the token endpoint, and CreateTokenCallback posts the raw reply with the caller's tag.
 * onLoginSuccess is a separate call. It writes the chat credentials, token and user info into
 * UserSession, the application, BeanCache and the crash reporter, then posts a second LoginEvent
 * built with chat id and password.
 */
package com.belratro.wado.model.password;

import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.LoginEvent;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.LoginReturnBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.CreateToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

/**
 * Logs in by phone and stores the login result.
 */
public class LoginLoader implements LoginApi {
    private static final String TAG = LoginLoader.class.getSimpleName();


    @Override
    public void onLoginSuccess(LoginReturnBean bean, final String token, boolean withBean, String from) {
        try {
            // Every step below reads bean.getUserInfo(). An exception at any step, such as a null
            // user info, jumps to the catch. Writes made before it stay in place and no event is
            // posted.
            final String chatId = bean.getUserInfo().getChatId();
            UserSession.setChatId( chatId );
            UserSession.setPassword( bean.getUserInfo().getPassword() );
            final WadoApplication application = WadoApplication.getInstance();
            application.setToken( bean.getToken() );
            BeanCache.putToken( bean.getToken() );
            BeanCache.putChatId( chatId );
            BeanCache.putEncodedPassword( bean.getUserInfo().getPassword() );
            // token is cached as the login phone only when StringUtils.isPhoneNumber accepts it.
            if( StringUtils.isPhoneNumber(token) ){
                BeanCache.putLoginPhone(token);
            }
            UserSession.setUserInfo( bean.getUserInfo() );
            CrashReport.setUserId( Long.toString(bean.getUserInfo().getUserInfoId()) );
            BeanCache.putBean(bean.getUserInfo(), "bean_personal_info", -1L );
            BeanCache.clear();
            // With withBean false the event carries a null bean but still carries the chat id and
            // password. from is passed through unchanged.
            BusProvider.getMainBus().post(
                    new LoginEvent(withBean ? bean : null, chatId,
                            bean.getUserInfo().getPassword(), from));
        } catch(Exception err ) {
            // failures while storing the login result are ignored
        }
    }

    @Override
    public void loginByPhone(final String phone, String password, final String requestTag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "phone");
        map.put("phoneNum", phone);
        // Only the EncodeUtils.digestHexUpper digest of the password goes into the request, not
        // the password as typed.
        map.put("password", EncodeUtils.digestHexUpper(password));
        map.put("related", "import");
        final CreateToken service = RestServiceFactory.createService(CreateToken.class);
        service.createToken(map, new CreateTokenCallback(this, requestTag));

    }

}
