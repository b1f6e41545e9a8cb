/*
 * Handles the result of a camera video capture, uploads the recorded file through a VideoUploader,
 * and shows the upload outcome on a ValueView. onCaptureResult reads the file path from the
 * returned intent and starts the upload. The result comes back as NamedExceptionEvent on the main
 * bus, which the presenter joins in attachView and leaves in detach. Each capture branch logs
 * under TAG.
 */
package com.belratro.wado.presenter.media;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.status.NamedExceptionEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.fileauth.VideoUploader;
import com.belratro.wado.model.fileauth.VideoUploaderImpl;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.listener.user.home.ValueView;
import com.squareup.otto.Subscribe;

public class VideoCapturePresenter implements VideoCaptureContract {

    private static final String TAG = VideoCapturePresenter.class.getSimpleName();

    private VideoUploader model;

    private ValueView view;

    public VideoCapturePresenter(ValueView view) {
        attachView(view);
        model = new VideoUploaderImpl();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(ValueView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void onCaptureResult(int resultCode, Intent data, FragmentActivity context) {
        // With no active view, the capture result is dropped without logging or upload.
        if (view == null || !view.isActive()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // A successful result without an intent cannot carry a path, so it is reported as a
            // failure.
            if (data == null) {
                AppLogger.info(TAG, "no data return after use camera to shoot a video.");
                view.showError(view.getContext().getString(R.string
                        .shot_video_by_camera_failure));
                return;
            }
            // The path comes only from the "videoFilePath" extra; a null or empty value is
            // reported as a failure.
            String videoPath = data.getStringExtra("videoFilePath");
            if (videoPath != null && !videoPath.equals("")) {
                AppLogger.info(TAG, "shoot a video by camera, uri is : " + videoPath);
                view.showLoading();
                model.uploadVideo(videoPath);
            } else {
                view.showError(view.getContext().getString(R.string
                        .shot_video_by_camera_failure));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancel only logs and shows no message to the user.
            AppLogger.info(TAG, "user cancel shoot a video by camera.");
        } else {
            AppLogger.info(TAG, "shoot a video by camera fail.");
            view.showError(view.getContext().getString(R.string
                    .shot_video_by_camera_failure));
        }
    }

    @Subscribe
    public void getUploadResult(NamedExceptionEvent event) {
        if (view != null && view.isActive()) {
            view.hideLoading();
            // name and exception are checked independently, so one event can show a value and a
            // toast.
            if (event.name != null) {
                view.showValue(event.name);
            }
            if (event.exception != null) {
                if (event.exception.getMessage() == null) {
                    view.showToast(view.getContext().getString(R.string
                            .video_auth_fail));
                } else if (event.exception.getMessage().equals("上传失败")) {
                    view.showToast(view.getContext().getString(R.string
                            .video_auth_fail_please_redo));
                    CustomToast.makeText(WadoApplication.getInstance(), R.string
                            .video_auth_fail_please_redo, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Any other message is shown as it is.
                    view.showToast(event.exception.getMessage());
                }
            }
        }
    }
}
