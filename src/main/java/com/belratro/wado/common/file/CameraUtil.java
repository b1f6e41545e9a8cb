/*
 * Picks a camera and works out how far its preview must be rotated on the current screen.
 * findCameraId chooses the device, getDisplayRotation turns the display's Surface rotation
 * constant into degrees, and getPreviewOrientation combines that with the camera's mounting
 * orientation.
 */
package com.belratro.wado.common.file;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

public class CameraUtil {

    /**
     * Returns the last front-facing index if there is one, else the last back-facing one, or -1
     * when neither is found, including on a device with no cameras.
     */
    public static int findCameraId() {
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int idBack = -1;
        int idFront = -1;
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                idFront = camIdx;
            }
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                idBack = camIdx;
            }
        }
        if (idFront != -1) {
            return idFront;
        } else {
            return idBack;
        }
    }

    public static int getPreviewOrientation(int cameraId, Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = getDisplayRotation(context);
        // Adding 360 keeps the difference non-negative before the modulo; e.g. sensor 90 and
        // display 270 give (90-270+360)%360 = 180.
        int degrees = (info.orientation - rotation + 360) % 360;
        return degrees;
    }

    public static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }
}
