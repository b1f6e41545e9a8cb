/*
 * Adds the same set of headers to every Retrofit request: the auth token, a fixed version number,
 * and platform, device, channel and market values, all read from the application instance at send
 * time.
 */
package com.belratro.wado.model.rest.restapi;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.model.rest.ApiConstants;

import retrofit.RequestInterceptor;

/**
 * 请求发送前的拦截器，为每个Restful API添加http报头信息
 */
public class RequestPreHandleInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        // Read on every request, so a token change takes effect on the next call without
        // rebuilding the adapter.
        request.addHeader("Authorization", WadoApplication.getInstance().getToken());
        // A fixed literal, separate from Config.appVersion, so it changes only when this line is
        // edited.
        request.addHeader("Wado-Version", "1084");
        request.addHeader("Platform", WadoApplication.getInstance().getPlatform());
        request.addHeader("Device-Name", WadoApplication.getInstance().getDeviceName());
        request.addHeader("Device-Id", WadoApplication.getInstance().getAndroidId());
        // Prefixed with "android-" so the server sees, for example, "android-" followed by the
        // channel value.
        request.addHeader("App-Version", "android-"+ApiConstants.appChannel);
        request.addHeader("Market", WadoApplication.getInstance().getMarket());
    }
}
