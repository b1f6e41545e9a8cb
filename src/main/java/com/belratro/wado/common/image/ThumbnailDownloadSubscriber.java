/*
 * Follows a Fresco encoded fetch of the original image. Each new result asks the loader to
 * transcode the cached original into the thumbnail key. When the source finishes or fails, it
 * clears the loader's downloading flag and removes the shared pending entry, so a later call
 * starts a fresh fetch.
 */
package com.belratro.wado.common.image;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.belratro.wado.common.logger.AppLogger;

class ThumbnailDownloadSubscriber extends BaseDataSubscriber<com.facebook.common.references.CloseableReference<PooledByteBuffer>> {
    final ThumbnailLoader loader;
    final com.facebook.cache.common.CacheKey cacheKey;
    final com.facebook.cache.common.CacheKey thumbKey;
    final long startTime;
    final String url;

    ThumbnailDownloadSubscriber(ThumbnailLoader loader,
                                       com.facebook.cache.common.CacheKey originKey,
                                       com.facebook.cache.common.CacheKey targetKey,
                                       long startTime,
                                       String url) {
        this.loader = loader;
        this.cacheKey = originKey;
        this.thumbKey = targetKey;
        this.startTime = startTime;
        this.url = url;
    }

    @Override
    protected void onNewResultImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> dataSource) {
        // transcodeCachedFile does nothing unless the loader is idle, so repeated results start at
        // most one transcode. If the original is not yet in the disk cache, it goes back to idle
        // and a later result tries again.
        loader.transcodeCachedFile(cacheKey, thumbKey);
        if (dataSource.isFinished()) {
            loader.downloading = false;
            ThumbnailLoader.pendingRequests.remove(loader.imageUrl);
            AppLogger.error("Z TEST", "download image time: " +
                    (System.currentTimeMillis()-startTime));
        }
    }

    @Override
    protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> dataSource) {
        AppLogger.error(ThumbnailLoader.TAG, "onFailureImpl, url: " + url);
        loader.downloading = false;
        ThumbnailLoader.pendingRequests.remove(loader.imageUrl);
    }
}
