/*
 * Rx error action for sticker decoding. It only logs the Throwable at verbose level, so a failed
 * sticker is simply not added.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.logger.AppLogger;

class StickerErrorCallback implements rx.functions.Action1 {
    final StickerOverlay owner;

    StickerErrorCallback(StickerOverlay owner) {
        this.owner = owner;
    }

    public void logError(Throwable throwable) {
        AppLogger.verbose(StickerOverlay.TAG, "get sticker bitmap fail", throwable);
    }

    @Override
    public void call(Object value) {
        logError((Throwable) value);
    }
}
