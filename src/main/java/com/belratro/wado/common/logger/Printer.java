/*
 * Contract for setting the log tag, which returns the shared Settings.
 */
package com.belratro.wado.common.logger;

public interface Printer {
  Settings tag(String tag);
}
