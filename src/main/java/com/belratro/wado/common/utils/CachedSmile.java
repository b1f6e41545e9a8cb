package com.belratro.wado.common.utils;

/**
 * Internal entry class for the smile cache.
 *
 * CachedSmile-Object consist of the text and a version id which must
 * be checked against the original source to invalidate the cache.
 *
 */
class CachedSmile {

    public CachedSmile(String spannable, long version) {
        text = spannable;
        this.version = version;
    }

    public String text;
    public long version;
}
