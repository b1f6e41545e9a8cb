package com.belratro.wado.common.utils;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;

import java.util.HashMap;

/**
 * Caches text by id together with a version, for rendering with smileys.
 */
public class SmileCache {
    private static HashMap<Long, CachedSmile> entries =
            new HashMap<Long, CachedSmile>();

    /**
     * Return the smiley text for the cached string if present in the cache and
     * still valid (i.e. the version matches). Return null if not.
     */
    public static CharSequence getSmiledText(long id, long version) {
        CachedSmile cached = entries.get(id);
        if (cached != null && version < 0) {
            version = 0;
        }
        if (cached != null && cached.version == version)
            return SmileUtils.getSmiledText(WadoApplication.getContext(), cached.text);
        else
            return null;
    }

    public static void remove(long id) {
        entries.remove(id);
    }

    /**
     * Put a string into the cache; a null or empty string removes the entry.
     */
    public static void put(long id, String spannable, long version) {
        if(spannable==null||"".equals(spannable)){
            entries.remove(id);
            return;
        }
        if (version < 0) {
            version = 0;
        }
        entries.put(id, new CachedSmile(spannable, version));
    }
}
