/*
 * Submits the two steps of sign-up and reports each result on the main event bus as a
 * RegisterSubmitData. submitAccount hashes the password, sends the account fields through
 * UserRegisterService, and posts either success or the RetrofitError. submitProfile marks the user
 * as just registered and uploads the avatar bitmap to OSS. When the upload succeeds, it stores the
 * returned object key as the avatar URL on GlobalUserInfo and on the bean, then caches the bean.
 * Both methods return at once, and results arrive only through the bus.
 */
package com.belratro.wado.model.datasource.login;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.RegisterSubmitData;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.network.upload.OSSUploadHelper;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.common.utils.UmengUtils;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.RegisterBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.UserRegisterService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implementation of the remote data source for register submission
 */
public class RegisterSubmitDataSourceImpl implements RegisterSubmitDataSource {


    static final String TAG = RegisterSubmitDataSourceImpl.class.getSimpleName();

    @Override
    public void submitProfile(final UserBean bean,
        Bitmap bitmap) {
        // The just-registered flag is written before the upload starts, so it is set for this user
        // id whatever the upload outcome.
        WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setJustRegistered(true, bean.getUserInfoId());
        //upload the avatar bitmap, then cache the bean with its new avatar url
        OSSUploadHelper ossUploadHelper = OSSUploadHelper.create("avatar");
        ossUploadHelper.uploadBitmap(bitmap, "original", new OSSUploadHelper.OSSUploadCallBack() {
            @Override
            public void onUploadSuccess(String objectKey) {
                // The object key returned by the upload is stored as the avatar URL on both the
                // global user info and the bean.
                GlobalUserInfo.getUserInfo().setAvatarUrl(objectKey);
                //update bean in cache
                bean.setAvatarUrl(objectKey);
                BeanCacheHelper.putBean(bean, "bean_personal_info", -1L);
                BusProvider.getMainBus()
                    .post(new RegisterSubmitData(true));
            }

            @Override
            public void onUploadFailure(String objectKey, ClientException clientExcepion, ServiceException serviceException) {
                WDLog.logException(TAG, "OSSException", clientExcepion);
                // A failed upload posts the same RegisterSubmitData(true) as success and leaves
                // the avatar URL and the cache untouched. Only the client exception is logged.
                BusProvider.getMainBus()
                    .post(new RegisterSubmitData(true));
            }
        });
    }

    @Override
    public void submitAccount(String phoneNum, String password, String code, String userName, String gender) {
        RegisterBean bean = new RegisterBean();
        bean.setPhoneNum(phoneNum);
        bean.setCode(code);
        // Only the password is hashed, with EncodeUtils.digestHex, before sending; the phone
        // number, code, name and gender go as given.
        bean.setPassword(EncodeUtils.digestHex(password));
        bean.setUserName(userName);
        bean.setGender(gender);
        UserRegisterService userRegisterService = RestHelper.createService(UserRegisterService.class);
        userRegisterService.register(bean, new Callback<Object>() {
            @Override
            public void success(Object object, Response response) {
                BusProvider.getMainBus()
                    .post(new RegisterSubmitData(true, null));//post register successful
                UmengUtils.onEvent("clickCountFormal", "clickPlace", "注册_完成");
            }

            @Override
            public void failure(RetrofitError error) {
                // The log line reads tags, phone number, user name, gender and city from
                // GlobalUserInfo rather than from this call's arguments.
                WDLog.logError(WadoApplication.TAG, RestHelper.describeError(error) + " register submit Tags=" + GlobalUserInfo.tags
                    + " phoneNum=" + GlobalUserInfo.phoneNum + " userName=" + GlobalUserInfo.userName + " gender=" + GlobalUserInfo.gender + " city=" + GlobalUserInfo.city);
                // Failure carries the RetrofitError in the event, whereas success passes null in
                // that slot.
                BusProvider.getMainBus()
                    .post(new RegisterSubmitData(false, error));//post register failed
            }
        });
    }

}
