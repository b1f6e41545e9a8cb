package com.belratro.wado.common.utils;

/**
 * 友盟事件统计，转交 {@link EventTracker}
 */
public class UmengUtils {

    public static void onEvent(String eventId, String key, String value) {
        EventTracker.track(eventId, key, value);
    }
}
