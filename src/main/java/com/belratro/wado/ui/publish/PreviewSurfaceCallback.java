/*
 * Ties the camera to the preview surface: it opens the camera when the surface is created and
 * releases it when the surface is destroyed. On each size change it posts an autofocus pass 100 ms
 * later.
 */
package com.belratro.wado.ui.publish;

import android.os.Handler;
import android.view.SurfaceHolder;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    final CameraCapture owner;

    PreviewSurfaceCallback(CameraCapture cc) {
        owner = cc;
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
                               int arg3) {
        // new Handler() uses the calling thread's Looper, so autofocus runs on the thread that
        // delivered this callback.
        Handler handler = new Handler();
        handler.postDelayed(new AutoFocusRunnable(PreviewSurfaceCallback.this), 100);
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        owner.openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        owner.releaseCamera();
    }
}
