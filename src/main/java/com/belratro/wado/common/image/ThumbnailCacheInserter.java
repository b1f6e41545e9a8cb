package com.belratro.wado.common.image;

import com.facebook.imagepipeline.d.l;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.AppLogger;

import java.io.File;

class ThumbnailCacheInserter implements rx.b.f<String, String> {
    final com.facebook.cache.common.b cacheKey;
    final File file;
    final ThumbnailLoader loader;

    ThumbnailCacheInserter(ThumbnailLoader loader,
                                   com.facebook.cache.common.b cacheKey, File file) {
        this.loader = loader;
        this.cacheKey = cacheKey;
        this.file = file;
    }

    @Override
    public String a(String path) {
        try {
            if (l.a().g().a(cacheKey) == null) {
                com.facebook.drawee.backends.pipeline.a.b().g().a(cacheKey,
                        com.facebook.cache.common.h.a(FileUtil.readFile(path)));
            }
        } catch (Exception e) {
            AppLogger.warn(ThumbnailLoader.TAG, "insert cache into fresco fail", e);
        }

        if (!file.getPath().equals(path))
            FileUtil.deleteFile(path);
        return null;
    }
}
