/*
 * Holds display defaults: two method lines, thread info on, offset zero, level FULL.
 */
package com.belratro.wado.common.logger;

public final class Settings {
	private int methodCount = 2;
	private boolean showThreadInfo = true;
	private int methodOffset = 0;
	private LogLevel logLevel = LogLevel.FULL;

}
