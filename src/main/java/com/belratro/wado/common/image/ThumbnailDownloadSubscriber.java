package com.belratro.wado.common.image;

import com.facebook.datasource.a;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.belratro.wado.common.logger.AppLogger;

class ThumbnailDownloadSubscriber extends a<com.facebook.common.references.a<PooledByteBuffer>> {
    final ThumbnailLoader loader;
    final com.facebook.cache.common.b cacheKey;
    final com.facebook.cache.common.b thumbKey;
    final long startTime;
    final String url;

    ThumbnailDownloadSubscriber(ThumbnailLoader loader,
                                       com.facebook.cache.common.b originKey,
                                       com.facebook.cache.common.b targetKey,
                                       long startTime,
                                       String url) {
        this.loader = loader;
        this.cacheKey = originKey;
        this.thumbKey = targetKey;
        this.startTime = startTime;
        this.url = url;
    }

    @Override
    protected void e(com.facebook.datasource.b<com.facebook.common.references.a<PooledByteBuffer>> dataSource) {
        loader.transcodeCachedFile(cacheKey, thumbKey);
        if (dataSource.b()) {
            loader.downloading = false;
            ThumbnailLoader.pendingRequests.remove(loader.imageUrl);
            AppLogger.error("Z TEST", "download image time: " +
                    (System.currentTimeMillis()-startTime));
        }
    }

    @Override
    protected void f(com.facebook.datasource.b<com.facebook.common.references.a<PooledByteBuffer>> dataSource) {
        AppLogger.error(ThumbnailLoader.TAG, "onFailureImpl, url: " + url);
        loader.downloading = false;
        ThumbnailLoader.pendingRequests.remove(loader.imageUrl);
    }
}
