package com.belratro.wado.common.logger;

/**
 * All members are static and share one printer, so a tag set through any instance or call applies
 * everywhere.
 */
public final class Logger {

	private static final Printer PRINTER = new LoggerPrinter();

	public Logger() {

	}

	/**
	 * It is used to change the tag
	 * 
	 * @param tag is the given string which will be used in addition
	 */
	public static Settings tag (String tag) {
		return PRINTER.tag(tag);
	}
}
