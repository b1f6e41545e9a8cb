/*
 * Camera helpers built on the legacy android.hardware.Camera API. findCameraId picks a camera
 * index. getDisplayOrientation computes the rotation a preview needs to look upright on screen. It
 * does this by combining the sensor's mounting angle from CameraInfo with the screen rotation in
 * degrees from getDisplayRotation.
 */
package com.belratro.wado.common.file;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

public class VideoUtil {
    /**
     * 优先返回前置摄像头id, 没有则返回后置摄像头id, 都没有返回-1
     */
    public static int findCameraId() {
        int numberOfCameras = Camera.getNumberOfCameras();
        int cameraId = -1, frontCameraId = -1, backCameraId = -1;
        // The loop overwrites the index on each match, so with several cameras facing the same way
        // the highest index wins.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
            }
        }
        cameraId = (frontCameraId != -1) ? frontCameraId
                : (backCameraId != -1) ? backCameraId : -1;
        return cameraId;
    }

    /**
     * 根据给定的摄像头id 和 屏幕方向角度 返回预览画面方向
     *
     * @param cameraId 摄像头id
     * @param context
     * @return 画面方向
     */
	static public int getDisplayOrientation(int cameraId, Context context) {

        int result = 0;
        android.hardware.Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees     = getDisplayRotation(context);

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera's preview is mirrored, so the summed angle is negated. For example,
            // orientation 270 and screen 0 gives 270, then (360 - 270) % 360 = 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Adding 360 keeps the operand non-negative, because Java's % can return a negative
            // value. For example, orientation 90 and screen 270 gives (90 - 270 + 360) % 360 =
            // 180.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    public static int getDisplayRotation(Context context ){
        // A rotation value outside the four Surface constants matches no case and leaves 0.
        int degrees     = 0;
        WindowManager   manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = manager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        return degrees;
    }
}
