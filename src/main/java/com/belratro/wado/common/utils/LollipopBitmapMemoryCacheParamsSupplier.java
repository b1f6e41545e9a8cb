/*
 * Supplies Fresco MemoryCacheParams for the bitmap memory cache, sizing it from the
 * ActivityManager memory class and choosing the other limits by Android version; get() lets it be
 * passed where a Supplier is expected.
 */
package com.belratro.wado.common.utils;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class LollipopBitmapMemoryCacheParamsSupplier implements Supplier {


    private ActivityManager activityManager;

    public LollipopBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }


    /**
     * The memory class is in megabytes, so it is multiplied by 1048576 (one MiB) to get bytes.
     * Below 32 MiB the cache gets 4 MiB and below 64 MiB it gets 6 MiB. Above that, Gingerbread or
     * older gets 8 MiB and newer versions get a quarter, e.g. a 128 MiB class yields 32 MiB.
     */
    private int computeMemoryCacheSize() {
        int maxMemory = Math.min(activityManager.getMemoryClass() * 1048576, Integer.MAX_VALUE);

        if (maxMemory < 32 * 1048576) {
            return 4 * 1048576;
        } else if (maxMemory < 64 * 1048576) {
            return 6 * 1048576;
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                return 8 * 1048576;
            } else {
                return maxMemory / 4;
            }
        }
    }


    public MemoryCacheParams getMemoryCacheParams() {
        // On Lollipop and newer every limit after the byte size is 1; earlier versions allow 256
        // for the first of them and Integer.MAX_VALUE for the other three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new MemoryCacheParams(computeMemoryCacheSize(),
                    1,
                    1,
                    1,
                    1);
        } else {
            return new MemoryCacheParams(computeMemoryCacheSize(),
                    256,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        }
    }

    /**
     * Because the Supplier is raw, callers receive an Object, which here is always a
     * MemoryCacheParams.
     */
    @Override
    public Object get() {
        return getMemoryCacheParams();
    }
}
