/*
 * Error handler for a shot pipeline. It deletes all stored photos, calls the listener with two
 * null lists, ends capturing and logs the error.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.logger.AppLogger;

class FrameErrorHandler implements rx.functions.Action1<Throwable> {

    final CameraCapture owner;

    FrameErrorHandler(CameraCapture cc) {
        owner = cc;
    }

    @Override
    public void call(Throwable throwable) {
        owner.clearPhotos();
        if (owner.listener != null) {
            owner.listener.onPhotosReady(null, null);
        }
        owner.capturing = false;
        AppLogger.warn(CameraCapture.LOG_TAG, "get camera frame error", throwable);
    }
}
