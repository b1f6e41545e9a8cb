/*
 * Reference-counts bitmap lists by key so that several stickers can share one decoded set. The
 * first acquire for a key stores its list. Later acquires only raise the count, and the release
 * that brings the count to zero recycles the bitmaps and forgets the key.
 */
package com.belratro.wado.ui.photo.sticker;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;

public class StickerCounter {
    private HashMap<String, Integer> counts;
    private HashMap<String, List<Bitmap>> bitmapsByKey;

    public StickerCounter() {
        counts = new HashMap<String, Integer>();
        bitmapsByKey = new HashMap<String, List<Bitmap>>();
    }

    public List<Bitmap> getBitmaps(String key) {
        return bitmapsByKey.get(key);
    }

    /**
     * A repeat acquire ignores the passed list and keeps the stored one; a first acquire with null
     * bitmaps registers nothing.
     */
    public void acquire(String key, List<Bitmap> bitmaps) {
        if (counts.containsKey(key)) {
            int count = counts.get(key);
            counts.put(key, count + 1);
        } else if (bitmaps != null) {
            counts.put(key, 1);
            bitmapsByKey.put(key, bitmaps);
        }
    }

    /**
     * Releasing an unknown key does nothing. After two acquires, the first release leaves a count
     * of 1 and the bitmaps stay alive; the second recycles them.
     */
    public void release(String key) {
        if (counts.containsKey(key)) {
            int count = counts.get(key);
            counts.put(key, --count);
            if (count == 0) {
                counts.remove(key);
                List<Bitmap> bitmapsToDump = bitmapsByKey.get(key);
                if (bitmapsToDump != null) {
                    bitmapsByKey.remove(key);
                    for (Bitmap b : bitmapsToDump) {
                        b.recycle();
                    }
                }
            }
        }
    }
}
