/*
 * Runs on its own thread during a burst. It copies the latest preview frame about every 150 ms and
 * hands each copy to the owner to decode and store. It stops once the requested shot count is
 * reached or capturing is cleared.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

import rx.Observable;

class CaptureLoop implements Runnable {

    final CameraCapture owner;

    CaptureLoop(CameraCapture cc) {
        owner = cc;
    }

    @Override
    public void run() {
        byte[] localFrame;
        while (owner.capturing) {
            if (owner.lastFrame == null) {
                continue;
            }
            // A negative time marks the first shot. Later shots advance a fixed 150 ms schedule
            // instead of reading the clock.
            if (owner.lastFrameTime < 0) {
                owner.lastFrameTime = System.currentTimeMillis();
            } else {
                owner.lastFrameTime += 150;
            }

            // Copying under the frame's lock stops onPreviewFrame from overwriting the frame
            // halfway through the copy.
            synchronized (owner.lastFrame) {
                localFrame = new byte[owner.lastFrame.length];
                System.arraycopy(owner.lastFrame, 0, localFrame, 0, owner.lastFrame.length);
            }

            Observable<Bitmap> ob = owner.decodeFrame(localFrame);

            owner.handleShot(ob, owner.shotsTaken);

            owner.shotsTaken++;
            if (owner.shotsTaken >= owner.shotCount) {
                break;
            }
            // Example: if this shot finished 40 ms after its scheduled time, the thread sleeps 110
            // ms. At 150 ms or more it does not sleep.
            long delta = System.currentTimeMillis() - owner.lastFrameTime;
            if (delta < 150) {
                try {
                    Thread.sleep(150 - delta);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
