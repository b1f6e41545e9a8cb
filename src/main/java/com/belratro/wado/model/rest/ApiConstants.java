/*
 * Holds static REST endpoint settings; the static initializer fills the non-final URL fields once
 * at class load, and appChannel is read from ConstellationUtils at that time.
 */
package com.belratro.wado.model.rest;

import com.belratro.wado.common.utils.ConstellationUtils;

public class ApiConstants {

  public static String scheme = "https://";
  public static String host;

  public static String apiBaseUrl;
  public static String imageUrl;
  public static String shareUrl;
  public static String ossEndpoint;

  public static final String imageCacheName = "wadoimage";
  public static final String fileCacheName = "wadofile";

  public static final String appChannel = ConstellationUtils.getVersionName();

  static
  {
    host = "api.service.example";

    // Concatenated once, so later changes to scheme or host do not reach apiBaseUrl.
    apiBaseUrl = scheme + host + "/api/v1";
    imageUrl = "http://image.service.example/";
    shareUrl = "http://s.service.example/api/v1/share/event/";
    ossEndpoint = "https://oss-cn-hangzhou.aliyuncs.com";
  }


}
