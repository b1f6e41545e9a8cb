package com.belratro.wado.presenters.data.videoauth;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.data.videoauth.VideoAuthenticationResultView;

/**
 * Presenter for presenting information about 第三方视频认证结果界面
 * 
 */
public interface VideoAuthenticationResultPresenter extends
        Presenter<VideoAuthenticationResultView> {

    /**
     * 删除通过的第三方视频认证
     * 
     */
    void delete(long userInfoId);
}
