/*
 * Callback that receives the chosen StickerBean together with a URL string.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.model.models.StickerBean;

public interface StickerSelectListener {
    public void onStickerSelected(StickerBean sticker, String url);
}
