package com.belratro.wado.common.logger;

/**
 * Entry point for configuring the logger tag.
 */
public final class PrettyLogger {
    /**
     * One shared configurator, so every tag call changes the same tag and returns the same
     * settings object.
     */
    private static final TagConfigurator implementation = new PrettyLoggerImpl();
    
    public static LogSettings tag(String tag) {
        return implementation.tag(tag);
    }
}
