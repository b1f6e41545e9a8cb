package com.belratro.wado.common.logger;

/**
 * Configures the logger tag.
 */
public interface TagConfigurator {

  /**
   * Configure tag for logging.
   *
   * @param tag the tag to use, must not be null or empty
   * @return the shared {@link LogSettings}
   */
  LogSettings tag(String tag);
}
