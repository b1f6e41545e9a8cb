/*
 * Error handler for the WebP frame-extraction stream; logs the throwable's message and stack as a
 * warning under the tag "CameraPresenterImpl".
 */
package com.belratro.wado.camera.presenter;

import com.belratro.wado.common.logger.AppLogger;

class ErrorLogAction implements rx.functions.Action1<Throwable> {
    final CameraPresenterImpl presenter;

    ErrorLogAction(CameraPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        AppLogger.warn("CameraPresenterImpl", throwable.getMessage(), throwable);
    }
}
