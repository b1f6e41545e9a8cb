/*
 * RefreshView presenter contract with one action: delete a video given its id.
 */
package com.belratro.wado.presenter.media;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.user.home.RefreshView;

public interface VideoDeleteContract extends BasePresenter<RefreshView> {
    void deleteVideo(long videoId);
}
