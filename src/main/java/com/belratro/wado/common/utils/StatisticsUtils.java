package com.belratro.wado.common.utils;

/**
 * 点击统计，转交 {@link EventTracker}
 */
public class StatisticsUtils {

    public static void onEvent(String eventId, String key, String value) {
        EventTracker.track(eventId, key, value);
    }

    public static void trackEvent(String eventId, String key, String value) {
        EventTracker.track(eventId, key, value);
    }
}
