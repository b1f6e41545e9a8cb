package com.belratro.wado.common.utils;

import android.content.Context;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 友盟自定义事件统计：事件 id + 一个属性（key/value）
 */
public class EventTracker {

    static final String TAG = EventTracker.class.getSimpleName();

    /**
     * 上报一次事件，如 track("clickCountFormal", "clickPlace", "注册_完成")
     */
    public static void track(String eventId, String key, String value) {
        Context context = WadoApplication.getInstance();
        if (context == null || eventId == null) {
            return;
        }
        HashMap<String, String> attributes = new HashMap<>();
        if (key != null) {
            attributes.put(key, value == null ? "" : value);
        }
        try {
            MobclickAgent.onEvent(context, eventId, attributes);
        } catch (Exception e) {
            WDLog.warn(TAG, "track event fail: " + eventId, e);
        }
    }

    public static void trackEvent(String eventId, String key, String value) {
        track(eventId, key, value);
    }

    public static void onEvent(String eventId, String key, String value) {
        track(eventId, key, value);
    }

    public static void logEvent(String eventId, String key, String value) {
        track(eventId, key, value);
    }
}
