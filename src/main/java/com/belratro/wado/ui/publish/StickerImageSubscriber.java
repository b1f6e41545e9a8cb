package com.belratro.wado.ui.publish;

import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.belratro.wado.model.models.StickerBean;

class StickerImageSubscriber extends com.facebook.datasource.a<com.facebook.common.references.a<PooledByteBuffer>> {
    final StickerOverlay owner;
    final StickerBean bean;
    final String url;

    StickerImageSubscriber(StickerOverlay owner, StickerBean bean, String url) {
        this.owner = owner;
        this.bean = bean;
        this.url = url;
    }

    @Override
    protected void e(com.facebook.datasource.b<com.facebook.common.references.a<PooledByteBuffer>> dataSource) {
        if (dataSource.b() && owner.stickers.size() < 10) {
            owner.loadSticker(bean, url);
        }
    }

    @Override
    protected void f(com.facebook.datasource.b<com.facebook.common.references.a<PooledByteBuffer>> dataSource) {
    }
}
