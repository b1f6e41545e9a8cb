/*
 * Adds identifying headers to every outgoing Retrofit request. The auth token, platform, device
 * name, Android ID and market are read from the WadoApplication singleton on each call, and a
 * fixed protocol version and the app version from ApiConstants are added with them.
 */
package com.belratro.wado.model.rest.http;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.model.rest.ApiConstants;

import retrofit.RequestInterceptor;

public class HeaderInterceptor implements RequestInterceptor{
  @Override
  public void intercept(RequestFacade request) {
    request.addHeader("Authorization", WadoApplication.getInstance().getToken());
    request.addHeader("Wado-Version", "1088");
    request.addHeader("Platform", WadoApplication.getInstance().getPlatform());
    request.addHeader("Device-Name", WadoApplication.getInstance().getDeviceName());
    request.addHeader("Device-Id", WadoApplication.getInstance().getAndroidId());
    request.addHeader("App-Version", "android-" + ApiConstants.appChannel);
    request.addHeader("Market", WadoApplication.getInstance().getMarket());
  }
}
