/*
 * Runs on the main thread after a transcode. If the view tag still contains the loader's URL, it
 * loads the string form of the thumbnail cache key and marks the loader finished. Otherwise the
 * loader stays in the transcoding state.
 */
package com.belratro.wado.common.image;

import com.belratro.wado.common.logger.AppLogger;

class ThumbnailTranscodeSuccess implements rx.functions.Action1<String> {
    final com.facebook.cache.common.CacheKey cacheKey;
    final long startTime;
    final ThumbnailLoader loader;

    ThumbnailTranscodeSuccess(ThumbnailLoader loader,
                                     com.facebook.cache.common.CacheKey cacheKey, long startTime) {
        this.loader = loader;
        this.cacheKey = cacheKey;
        this.startTime = startTime;
    }

    @Override
    public void call(String path) {
        if (loader.imageView.getTag() != null &&
                loader.imageView.getTag().toString().contains(loader.imageUrl))
        {
            loader.loadImage(cacheKey.toString());
            AppLogger.error("Z TEST", "webp animated create time: " +
                    (System.currentTimeMillis()-startTime));
            loader.loadState = ThumbnailLoader.STATE_FINISHED;
        }
    }
}
