/*
 * Keeps one shared LogSettings and a class-wide tag name. tag checks its argument, stores it, and
 * returns that same settings object on every call.
 */
package com.belratro.wado.common.logger;

final class PrettyLoggerImpl implements TagConfigurator {
    private static final LogSettings settings = new LogSettings();
    private static String tagName = "PRETTYLOGGER";
    private static final ThreadLocal<String> tagLocal = new ThreadLocal<>();
    private static final ThreadLocal<Integer> stackDepth = new ThreadLocal<>();

    @Override
    public LogSettings tag(String tag) {
        // A null tag throws NullPointerException. A tag that is blank after trimming throws
        // IllegalStateException, so tagName never becomes blank.
        if (tag == null) {
            throw new NullPointerException("tag may not be null");
        }
        if (tag.trim().length() == 0) {
            throw new IllegalStateException("tag may not be empty");
        }
        tagName = tag;
        return settings;
    }
}
