/*
 * Returns the loader to idle after a failed transcode, so a later result or call may try again.
 */
package com.belratro.wado.common.image;

class ThumbnailTranscodeError implements rx.functions.Action1<Throwable> {
    final ThumbnailLoader loader;

    ThumbnailTranscodeError(ThumbnailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void call(Throwable throwable) {
        loader.loadState = ThumbnailLoader.STATE_IDLE;
    }
}
