/*
 * Asks the camera reached through the owning preview callback to autofocus, handing it a
 * CancelFocusCallback built from this runnable, and logs any failure as a warning.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.logger.AppLogger;

class AutoFocusRunnable implements Runnable {

    final PreviewSurfaceCallback owner;

    AutoFocusRunnable(PreviewSurfaceCallback pcb) {
        owner = pcb;
    }

    @Override
    public void run() {
        // Does nothing while the camera reference is null.
        if (owner.owner.camera != null) {

            try {
                owner.owner.camera.autoFocus(new CancelFocusCallback(AutoFocusRunnable.this));
            } catch (Exception ex) {
                AppLogger.warn(CameraCapture.LOG_TAG, "auto focus fail.", ex);
            }

        }
    }
}
