/*
 * Implements Printer by rejecting a null or blank tag and storing the tag in one static field
 * shared by every instance, then returning the single static Settings object.
 */
package com.belratro.wado.common.logger;

final class LoggerPrinter implements Printer {
	private static final Settings SETTINGS = new Settings();
	private static String tagName = "PRETTYLOGGER";
	private static final ThreadLocal<String> localTag = new ThreadLocal<String>();
	private static final ThreadLocal<Integer> localMethodCount = new ThreadLocal<Integer>();

	LoggerPrinter() {

	}

	@Override
	public Settings tag(String tag) {
		if (tag == null) {
			throw new NullPointerException("tag may not be null");
		}
		if (tag.trim().length() == 0) {
			throw new IllegalStateException("tag may not be empty");
		}
		// The tag is static, so the last accepted call wins for all threads.
		tagName = tag;
		return SETTINGS;
	}
}
