/*
 * Waits for a sticker's encoded image fetch. When the data source finishes and fewer than ten
 * stickers exist, it calls loadSticker again, which repeats the cache and disk lookups for the
 * same bean and url.
 */
package com.belratro.wado.ui.publish;

import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.belratro.wado.model.models.StickerBean;

class StickerImageSubscriber extends com.facebook.datasource.BaseDataSubscriber<com.facebook.common.references.CloseableReference<PooledByteBuffer>> {
    final StickerOverlay owner;
    final StickerBean bean;
    final String url;

    StickerImageSubscriber(StickerOverlay owner, StickerBean bean, String url) {
        this.owner = owner;
        this.bean = bean;
        this.url = url;
    }

    @Override
    protected void onNewResultImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> dataSource) {
        // The ten-sticker check is repeated because stickers may be added while the fetch runs.
        // Failures are ignored, so nothing is added.
        if (dataSource.isFinished() && owner.stickers.size() < 10) {
            owner.loadSticker(bean, url);
        }
    }

    @Override
    protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> dataSource) {
    }
}
