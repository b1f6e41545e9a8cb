package com.belratro.wado.presenters.data.videoauth;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.data.videoauth.VideoAuthenticationStartingView;

/**
 * Presenter for presenting information about :第三方视频认证开始界面
 * 
 */
public interface VideoAuthenticationStartingPresenter extends
        Presenter<VideoAuthenticationStartingView> {

    /**
     * 处理拍摄视频的返回结果
     */
    void onActivityResult(int requestCode, Intent data, FragmentActivity context);
}
