package com.belratro.wado.common.logger;

/**
 * FULL allows log output and NONE suppresses it.
 */
public enum LogLevel {

  /**
   * Full logging output.
   */
  FULL,

  /**
   * No log output.
   */
  NONE,
}
