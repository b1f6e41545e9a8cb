package com.belratro.wado.common.logger;

/**
 * Logger settings: method count, thread display, method offset and log level.
 */
public final class LogSettings {
  /**
   * Defaults: two methods shown, thread shown, no offset, full output.
   */
  private int methodCount = 2;
  private boolean showThread = true;
  private int methodOffset = 0;
  private LogLevel logLevel = LogLevel.FULL;
}
