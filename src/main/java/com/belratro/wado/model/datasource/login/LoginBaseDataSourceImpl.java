/*
 * Handles phone sign-in in two separate steps that report through LoginBaseData events on the main
 * bus. Each event carries the caller's requestTag, which lets subscribers tell replies apart.
 * loginByPhone only requests a token and posts the raw LoginReturnBean or RetrofitError; nothing
 * is stored. onLoginSuccess stores the returned token, chat id, password, phone and profile in
 * GlobalUserInfo, the application and BeanCacheHelper, then posts the chat id and password.
 */
package com.belratro.wado.model.datasource.login;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.LoginBaseData;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.LoginReturnBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CreateToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginBaseDataSourceImpl implements LoginBaseDataSource {

    private static final String logTag = LoginBaseDataSourceImpl.class.getSimpleName();

    /**
     * Stores the session in order and stops at the first exception, e.g. a null user info; the
     * catch then posts an event with neither bean nor error, and earlier writes stay.
     * returnBeanResult only decides whether the bean rides on the success event; the chat id and
     * password are sent either way.
     */
    @Override
    public void onLoginSuccess(LoginReturnBean returnBean, String loginPhone, boolean returnBeanResult, String requestTag) {

        try {
            String chatId = returnBean.getUserInfo().getChatId();
            GlobalUserInfo.setChatId(chatId);
            GlobalUserInfo.setPassword(returnBean.getUserInfo().getPassword());
            WadoApplication.getInstance().setToken(returnBean.getToken());

            BeanCacheHelper.saveToken(returnBean.getToken());
            BeanCacheHelper.saveChatId(chatId);
            BeanCacheHelper.saveEncodedPassword(returnBean.getUserInfo().getPassword());

            // Only a value that StringUtils.isPhoneNumber accepts is saved as the login phone;
            // anything else leaves the saved phone as it was.
            if (StringUtils.isPhoneNumber(loginPhone)) {
                BeanCacheHelper.saveLoginPhone(loginPhone);
            }

            GlobalUserInfo.setUserInfo(returnBean.getUserInfo());

            CrashReport.setUserId(Long.toString(returnBean.getUserInfo().getUserInfoId()));

            BeanCacheHelper.putBean(returnBean.getUserInfo(), "bean_personal_info", -1L);

            BeanCacheHelper.flush2();

            BusProvider.getMainBus().post(new LoginBaseData(returnBeanResult ? returnBean : null, chatId, returnBean.getUserInfo().getPassword(),
                    requestTag));

        } catch (Exception e) {
            WDLog.d(logTag, String.valueOf(e));
            BusProvider.getMainBus().post(new LoginBaseData(null, (RetrofitError) null, requestTag));
        }
    }

    /**
     * The fingerPrint is not sent as given: only its EncodeUtils.digestHex value goes in the
     * password field. Success and failure both post a LoginBaseData with the same requestTag.
     */
    @Override
    public void loginByPhone(final String loginPhone, final String fingerPrint, final String requestTag) {
        HashMap<String, String> data = new HashMap<>();

        data.put("type", "phone");
        data.put("phoneNum", loginPhone);
        data.put("password", EncodeUtils.digestHex(fingerPrint));
        data.put("related", "import");

        RestHelper.createService(CreateToken.class).createToken(data, new Callback() {
            public void handleLogin(final LoginReturnBean returnBean, Response response) {
                BusProvider.getMainBus().post(new LoginBaseData(returnBean, null, requestTag));
            }

            @Override
            public void failure(final RetrofitError retrofitError) {
                WDLog.d("onFailure", retrofitError.getMessage());
                BusProvider.getMainBus().post(new LoginBaseData(null, retrofitError, requestTag));
            }

            @Override
            public void success(Object o, Response response) {
                handleLogin((LoginReturnBean) o, response);
            }
        });
    }
}
