/*
 * Declares what a CameraView's presenter exposes: preview start and stop, timer and option
 * settings, capture and recording state, camera switching, choosing picture and preview sizes from
 * a size list, bitmap loading, and looking up an image's index by id.
 */
package com.belratro.wado.presenters.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.camera.CameraView;

import java.util.List;

public interface CameraPresenter extends Presenter<CameraView>{
    void startPreview();
    void stopPreview();
    void setTimer(long value);
    void setCameraOption(int style, boolean publicOrPrivate);
    void takePicture();
    boolean isRecording();
    void switchCamera();
    Camera.Size choosePictureSize(List<Camera.Size> sizes, int width, int height) ;
    Camera.Size choosePreviewSize(List<Camera.Size> sizes, int width, int height);
    Bitmap loadBitmap(String contentUrl, boolean needResize);
    int findImageIndex(List<SystemAlbumImageBean> images, String currentId);
}
