/*
 * Ticks the overlay animation: each run raises animFrame, redraws, and posts itself again so ticks
 * are about 150 ms apart, and it stops reposting while the view is hidden. The view is held weakly
 * so a pending post does not keep it alive.
 */
package com.belratro.wado.ui.camera;

import java.lang.ref.WeakReference;

class OverlayAnimator implements Runnable {
    private WeakReference<CameraOverlayView> viewRef;

    public OverlayAnimator(CameraOverlayView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void run() {
        try {
            CameraOverlayView view = viewRef.get();
            if (view == null) return;
            long t = System.currentTimeMillis();
            // When hidden it does not repost; onVisibilityChanged starts it again.
            if (!view.hidden) {

                view.animFrame++;
                view.invalidate();
                long passed = System.currentTimeMillis() - t;
                // Work over 150 ms reposts at once; otherwise it waits out the rest, e.g. 20 ms
                // spent gives a 130 ms delay.
                if (passed > 150) {
                    view.post(view.animationTask);
                } else {
                    view.postDelayed(view.animationTask, 150 - passed);
                }
            }
        } catch (Exception ignored) {

        }
    }
}
