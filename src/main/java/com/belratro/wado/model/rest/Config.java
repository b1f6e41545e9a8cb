/*
 * Static endpoint and directory settings shared across the app, with three API addresses built
 * from a protocol and a host, plus image and file folder names and the app version, all read once
 * when the class first loads.
 */
package com.belratro.wado.model.rest;

import com.belratro.wado.common.utils.ConstellationUtils;

public class Config {

    public static String protocol = "https://";
    public static String apiHost = "api.snapapp.example";
    public static String apiBaseUrl = Config.protocol + Config.apiHost + "/api/v1";
    public static String imageBaseUrl = "https://image.snapapp.example/";
    public static String shareEventUrl = "https://s.snapapp.example/api/v1/share/event/";

    public static final String imageDirName = "wadoimage";//app下image文件夹名字
    public static final String fileDirName  = "wadofile";//app下file文件夹名字
    /**
     * Fixed at class load from ConstellationUtils, so it reflects the version at the moment Config
     * is first touched.
     */
    public static final String appVersion = ConstellationUtils.getVersionName();//版本
}
