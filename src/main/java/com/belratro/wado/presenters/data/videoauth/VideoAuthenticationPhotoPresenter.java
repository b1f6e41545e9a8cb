/*
 * Declares the presenter contract for the video-authentication photo screen, adding access to the
 * image-upload helper that the view uses for capture.
 */
package com.belratro.wado.presenters.data.videoauth;

import com.belratro.wado.common.network.UploadImageHelp;
import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.data.videoauth.VideoAuthenticationPhotoView;

/**
 * Presenter for presenting information about :第三方视频认证拍照界面
 * 
 */
public interface VideoAuthenticationPhotoPresenter extends
        Presenter<VideoAuthenticationPhotoView> {

    UploadImageHelp getUploadImageHelp();
}
