package com.belratro.wado.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 请求时间戳 / 会话标识（均为当前时间 yyyy-MM-dd HH:mm:ss，格式见 {@link DateUtils}）
 */
public class TimeUtils {

    /** 话题默认持续一天 */
    private static final long TOPIC_DURATION = 24 * 60 * 60 * 1000L;

    public static String now() {
        return DateUtils.getCurrentTime();
    }

    public static String getCurrentTime() {
        return now();
    }

    public static String getTimestamp() {
        return now();
    }

    public static String getCurrentTimestamp() {
        return now();
    }

    public static String getCurrentTimeTag() {
        return now();
    }

    /**
     * 分类分页的起始时间戳
     */
    public static String getCurrentCityCode() {
        return now();
    }

    public static String generateSessionId() {
        return now();
    }

    public static String generateRequestId() {
        return now();
    }

    /**
     * 话题结束时间：当前时间后一天
     */
    public static String getEndTime() {
        return DateUtils.format(new Date(System.currentTimeMillis() + TOPIC_DURATION));
    }

    /**
     * 当前小时是否落在 [startHour, endHour) 内，可跨零点，如 (23, 8) 表示 23:00~8:00
     */
    public static boolean isInHourRange(int startHour, int endHour) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (startHour <= endHour) {
            return hour >= startHour && hour < endHour;
        }
        return hour >= startHour || hour < endHour;
    }
}
