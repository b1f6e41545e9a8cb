package com.belratro.wado.common.logger;

import android.content.Context;
import android.util.Log;

/**
 * 应用日志：输出到 android.util.Log；record/saveLog/writeLog 等另外通过
 * {@link AppLogger} 上报到友盟错误统计。
 */
public class WDLog {

    private static final String DEFAULT_TAG = "Wado";

    private static String tagOf(String tag) {
        return (tag == null || tag.length() == 0) ? DEFAULT_TAG : tag;
    }

    private static String msgOf(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void d(String tag, String msg) {
        Log.d(tagOf(tag), msgOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tagOf(tag), msgOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tagOf(tag), msgOf(msg), tr);
    }

    public static void debug(String tag, String msg) {
        Log.d(tagOf(tag), msgOf(msg));
    }

    public static void debug(String tag, String msg, Throwable tr) {
        Log.d(tagOf(tag), msgOf(msg), tr);
    }

    public static void info(String tag, String msg) {
        Log.i(tagOf(tag), msgOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tagOf(tag), msgOf(msg));
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tagOf(tag), msgOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tagOf(tag), msgOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tagOf(tag), msgOf(msg), tr);
    }

    public static void log(String tag, String msg) {
        Log.i(tagOf(tag), msgOf(msg));
    }

    public static void log(Context context, String msg) {
        record(context, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tagOf(tag), msgOf(msg));
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tagOf(tag), msgOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tagOf(tag), msgOf(msg));
    }

    public static void logError(Context context, String msg) {
        Log.e(DEFAULT_TAG, msgOf(msg));
        report(context, msg, null);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        Log.e(tagOf(tag), msgOf(msg), tr);
    }

    /**
     * 记录一条需要上报的信息（本地日志 + 友盟错误统计）
     */
    public static void record(Context context, String msg) {
        Log.w(DEFAULT_TAG, msgOf(msg));
        report(context, msg, null);
    }

    public static void record(Context context, String msg, Throwable tr) {
        Log.w(DEFAULT_TAG, msgOf(msg), tr);
        report(context, msg, tr);
    }

    public static void saveLog(Context context, String msg) {
        record(context, msg);
    }

    public static void writeLog(Context context, String msg) {
        record(context, msg);
    }

    private static void report(Context context, String msg, Throwable tr) {
        if (context != null) {
            // reportErrorWithTrace 内部会吞掉上报时的异常
            AppLogger.reportErrorWithTrace(context, msgOf(msg), tr);
        }
    }
}
