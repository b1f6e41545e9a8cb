package com.belratro.wado.ui.chat.easemob.applib.model;

import android.content.Context;

/**
 * 环信SDK的默认配置，子类按需覆盖
 */
public class DefaultHXSDKModel {
    protected Context context;

    public DefaultHXSDKModel(Context ctx) {
        context = ctx;
    }

    public boolean getUseHXRoster() {
        return false;
    }

    public String getAppProcessName() {
        return null;
    }

    public boolean isDebugMode() {
        return false;
    }
}
