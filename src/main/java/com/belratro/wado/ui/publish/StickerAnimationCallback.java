/*
 * Rx success action for animated sticker decoding. It casts the emitted value to a frame list and
 * adds it to the owning overlay as one sticker for the stored bean.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

import com.belratro.wado.model.models.StickerBean;

import java.util.List;

class StickerAnimationCallback implements rx.functions.Action1 {
    final StickerOverlay owner;
    final StickerBean bean;

    StickerAnimationCallback(StickerOverlay owner, StickerBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public void onBitmapsLoaded(List<Bitmap> bitmaps) {
        owner.addSticker(bean, bitmaps);
    }

    @Override
    public void call(Object value) {
        onBitmapsLoaded((List) value);
    }
}
