/*
 * Handles two settings calls whose outcomes are only logged: uploading a record that a share
 * happened on a given channel, and logging out. Neither posts to the event bus, so callers get no
 * result back. Logout sends the token read from BeanCacheHelper when the method is called.
 */
package com.belratro.wado.model.datasource.manager.setting;

import android.content.Context;

import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.LogoutService;
import com.belratro.wado.model.rest.service.UploadShareResultService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SystemSettingDataSourceImpl implements SystemSettingDataSource {
    /**
     * Tag for WDLog messages, taken from the class's simple name.
     */
    static final String logTag = SystemSettingDataSourceImpl.class.getSimpleName();
    @Override
    public void uploadShareResult(String channel) {
        ShareResultBean shareResultBean = new ShareResultBean();
        shareResultBean.setTargetType(4);
        // The channel name is turned into a platform code by ConstellationUtils; every other field
        // of the bean is set to a fixed value.
        shareResultBean.setShareType(ConstellationUtils.getSharePlatformCode(channel));
        shareResultBean.setTargetId("0");
        shareResultBean.setSupplement("");

        UploadShareResultService service = RestHelper.createService(UploadShareResultService.class);
        Callback<Object> callback = new Callback<Object>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                WDLog.log(logTag, "upload share result fail.");
            }

            @Override
            public void success(Object o, Response response) {
                WDLog.log(logTag, "upload share result success.");
            }
        };

        // The bean itself is the request payload; the callback only writes a log line either way.
        service.upload(shareResultBean, callback);
    }

    @Override
    public void logout(final Context context) {
        LogoutService service = RestHelper.createService(LogoutService.class);
        Callback<Object> callback = new Callback<Object>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                // A logout failure is written to the error log through the given context; nothing
                // else is reported.
                WDLog.logError(context, RestHelper.describeError(retrofitError));
            }

            @Override
            public void success(final Object o, Response response) {

            }
        };
        // The token is read when logout is called, not when the response arrives.
        service.logout(BeanCacheHelper.getToken(), callback);
    }
}
