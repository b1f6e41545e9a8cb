/*
 * Supplies Fresco memory cache limits, sized from the app's per-process memory class. get is the
 * Supplier entry point.
 */
package com.belratro.wado.common.utils;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MemoryCacheParamsSupplier implements Supplier {

    private ActivityManager activityManager ;


    public MemoryCacheParamsSupplier(ActivityManager am) {
         activityManager = am;
    }

    private int computeMaxCacheSize() {
        int maxSize = activityManager.getMemoryClass() * 1024 * 1024;
        if (maxSize >= Integer.MAX_VALUE) {
            maxSize = Integer.MAX_VALUE;
        }

        // Memory classes below 32 MB get 4 MB and those below 64 MB get 6 MB. Otherwise SDK 9 and
        // older get 8 MB and newer releases get a quarter; a 128 MB class yields 32 MB.
        if (maxSize < 32 * 1024 * 1024) {
            return 4 * 1024 * 1024;
        } else if(maxSize < 64 * 1024 * 1024) {
            return 6 * 1024 * 1024;
        } else if (Build.VERSION.SDK_INT <= 9) {
            return 8 * 1024 * 1024;
        } else {
            return maxSize / 4;
        }
    }

    public MemoryCacheParams getMemoryCacheParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the four other limits are all 1. Earlier releases get 256
            // entries and no cap on the rest.
            return new MemoryCacheParams(computeMaxCacheSize(), 1, 1, 1, 1);
        } else {
            return new MemoryCacheParams(computeMaxCacheSize(), 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }

    @Override
    public Object get() {
        return getMemoryCacheParams();
    }
}
