/*
 * Counts references to shared frame lists by key. The first retain with a non-null list stores the
 * list with a count of 1, and later retains only increment the count, ignoring the list passed.
 * Each release decrements the count, and at zero the entry is removed and every bitmap is
 * recycled, so retain and release must be paired per key.
 */
package com.belratro.wado.ui.photo.sticker;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;

public class StickerBitmapCache {

    private HashMap<String, Integer> refCounts = new HashMap<>();
    private HashMap<String, List<Bitmap>> bitmapsByKey = new HashMap<>();

    public List<Bitmap> getBitmaps(final String key) {
        return bitmapsByKey.get(key);
    }

    /**
     * An unknown key with a null list is not recorded, so getBitmaps keeps returning null for it.
     */
    public void retain(final String key, final List<Bitmap> bitmaps) {
        if (refCounts.containsKey(key)) {
            int count = refCounts.get(key);
            refCounts.put(key, count + 1);
        }
        else if (bitmaps != null) {
            refCounts.put(key, 1);
            bitmapsByKey.put(key, bitmaps);
        }
    }

    public void release(String key) {
        if (refCounts.containsKey(key)) {
            int count = refCounts.get(key);
            refCounts.put(key, count - 1);
            // Two retains give a count of 2, the first release leaves 1, and the second removes
            // the entry and recycles its bitmaps. Releasing an unknown key does nothing.
            if (count - 1 == 0) {
                refCounts.remove(key);
                List<Bitmap> bitmaps = bitmapsByKey.get(key);
                if (bitmaps != null) {
                    bitmapsByKey.remove(key);
                    for (Bitmap bitmap : bitmaps) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
