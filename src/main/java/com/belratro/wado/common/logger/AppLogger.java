/*
 * Sends error reports to the Umeng analytics library through MobclickAgent. The verbose, warn,
 * info and error methods all have empty bodies, so calls to them produce no output.
 */
package com.belratro.wado.common.logger;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logging and error reporting helpers. Local log output is disabled.
 */
public class AppLogger {


	public static void verbose(String tag, String msg) {
	}

	public static void verbose(String tag, String msg, Throwable tr) {
	}

	public static void warn(String tag, String msg) {
	}

	public static void warn(String tag, String msg, Throwable tr) {
	}

	public static void info(String tag, String msg) {
	}

	public static void error(String tag, String msg) {
	}

	public static void error(String tag, String msg, Throwable tr) {
	}

	public static void reportErrorMessage(Context context, String errorMsg){
		MobclickAgent.reportError(context, errorMsg);
	}

	/**
	 * Appends the throwable's stack trace, then each cause's trace in turn down the chain, to the
	 * message before reporting it. Any Exception thrown while building or sending the report is
	 * caught and dropped, so this never throws one to the caller.
	 */
	public static void reportErrorWithTrace(Context context, String errorMsg, Throwable throwable) {
		try {
			if (throwable != null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				throwable.printStackTrace(pw);
				pw.flush();
				// append the stack traces of all causes
				for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
					cause.printStackTrace(pw);
				}
				errorMsg += "\n" + sw.toString();
			}
			MobclickAgent.reportError(context, errorMsg);
		} catch (Exception e) {
		}
	}

	/**
	 * Hands over the Throwable object itself, not a formatted string.
	 */
	public static void reportException(Context context, Throwable throwable){
		MobclickAgent.reportError(context, throwable);
	}
}
