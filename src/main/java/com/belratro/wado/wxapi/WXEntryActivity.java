package com.belratro.wado.wxapi;

import android.app.Activity;

/**
 * 微信回调入口：记录正在进行的授权、分享
 */
public class WXEntryActivity extends Activity {

    public static boolean isAuthorizing = false;
    public static boolean isSharing = false;
}
