/*
 * Drives the overlay's frame loop. Each run advances frameIndex, refreshes the bitmaps,
 * invalidates and reposts the overlay's refreshTask, so runs start about 150 ms apart. When
 * refreshDeferred is set, no repost happens and the loop stops; a collected view ends it too.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;

import java.lang.ref.WeakReference;

class PreviewInvalidateTask implements Runnable {
    private WeakReference<PreviewOverlayView> viewRef;

    public PreviewInvalidateTask(PreviewOverlayView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void run() {
        try {
            PreviewOverlayView view = viewRef.get();
            if (view != null) {
                long startTime = System.currentTimeMillis();
                if (!view.refreshDeferred) {
                    view.frameIndex++;
                    view.refreshBitmaps();
                    view.invalidate();

                    long wasteTime = System.currentTimeMillis() - startTime;
                    // Time spent working is subtracted from the delay; e.g. 40 ms of work reposts
                    // after 110 ms, and more than 150 ms reposts at once.
                    if (wasteTime > 150) {
                        view.post(view.refreshTask);
                    } else {
                        view.postDelayed(view.refreshTask, 150 - wasteTime);
                    }
                }
            }
        } catch (Exception e) {
            // An exception is logged and reported, and the loop is not rescheduled.
            AppLogger.warn(PreviewOverlayView.TAG, e.getMessage(), e);
            AppLogger.reportErrorWithTrace(WadoApplication.getInstance(), e.getMessage(), e);
        }
    }
}
