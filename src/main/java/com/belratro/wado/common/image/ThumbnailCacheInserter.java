/*
 * Rx map step that stores a scaled file in Fresco's main disk cache under the thumbnail key,
 * unless that key already has an entry. It then deletes the scaled file if it differs from the
 * original. It always emits null.
 */
package com.belratro.wado.common.image;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.AppLogger;

import java.io.File;

class ThumbnailCacheInserter implements rx.functions.Func1<String, String> {
    final com.facebook.cache.common.CacheKey cacheKey;
    final File file;
    final ThumbnailLoader loader;

    ThumbnailCacheInserter(ThumbnailLoader loader,
                                   com.facebook.cache.common.CacheKey cacheKey, File file) {
        this.loader = loader;
        this.cacheKey = cacheKey;
        this.file = file;
    }

    @Override
    public String call(String path) {
        try {
            if (ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey) == null) {
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainDiskStorageCache().insert(cacheKey,
                        com.facebook.cache.common.WriterCallbacks.from(FileUtil.readFile(path)));
            }
        } catch (Exception e) {
            // A failed insert is only logged, and the temporary file is still removed below.
            AppLogger.warn(ThumbnailLoader.TAG, "insert cache into fresco fail", e);
        }

        // Deletion is skipped when the scaler returned the original's own path, so the cached
        // original is not removed.
        if (!file.getPath().equals(path))
            FileUtil.deleteFile(path);
        return null;
    }
}
