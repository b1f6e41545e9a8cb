package com.belratro.wado.ui.chat.easemob;

import com.easemob.EMCallBack;
import com.belratro.wado.WadoApplication;

/**
 * 环信SDK帮助类：注销环信账号
 */
public class YuejuHXSDKHelper {
    private static final YuejuHXSDKHelper instance = new YuejuHXSDKHelper();

    public static YuejuHXSDKHelper getInstance() {
        return instance;
    }

    public void logout(EMCallBack callback) {
        WadoApplication.getInstance().logout(callback);
    }
}
