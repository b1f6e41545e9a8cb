/*
 * Handles removal of an approved video authentication. delete shows loading and asks the data
 * source to cancel it, and the result returns as a bus event to getDeleteResult. On success, the
 * video URL and two state bits are cleared from the global user info, which is saved to the bean
 * cache, and a refresh event is posted for other subscribers. The presenter stays registered on
 * the bus from construction until detach.
 */
package com.belratro.wado.presenters.data.videoauth;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.videoauth.VideoAuthenticationResult;
import com.belratro.wado.common.Bus.event.ThirdPartyAuthenticationRefreshEvent;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.datasource.data.videoauth.VideoAuthenticationResultDataSource;
import com.belratro.wado.model.datasource.data.videoauth.VideoAuthenticationResultDataSourceImpl;
import com.belratro.wado.views.data.videoauth.VideoAuthenticationResultView;
import com.squareup.otto.Subscribe;

public class VideoAuthenticationResultPresenterImpl implements
        VideoAuthenticationResultPresenter {
    // 数据访问接口
    private VideoAuthenticationResultDataSource dataSource;
    // 视图接口
    private VideoAuthenticationResultView view;

    /**
     * Constructs a {@link VideoAuthenticationResultPresenterImpl} using the
     * specified {@link VideoAuthenticationResultView}
     * 
     * @param view
     *            The {@link VideoAuthenticationResultView} associated with this
     *            presenter
     */
    public VideoAuthenticationResultPresenterImpl(
            VideoAuthenticationResultView view) {
        attachView(view);
        dataSource = new VideoAuthenticationResultDataSourceImpl();
    }

    /*
     * (non-Javadc)
     * @see com.belratro.wado.presenters.Presenter#detach()
     */
    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    /**
     * 删除通过的第三方视频认证
     * 
     */
    @Override
    public void delete(long userInfoId) {
        // Loading is hidden only in getDeleteResult, so it stays shown until that event arrives
        // for an active view.
        view.showLoading();
        dataSource.cancelAuth(userInfoId);
    }

    public void attachView(VideoAuthenticationResultView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    /**
     * 删除通过的第三方视频认证返回
     * 
     */
    @Subscribe
    public void getDeleteResult(VideoAuthenticationResult infoResult) {
        if (view != null && view.isActive()) {
            view.hideLoading();
            // An error takes precedence; if there is no error and authenticated is false, only the
            // loading indicator is hidden.
            if (infoResult.error != null) {
                view.showError(infoResult.error.getMessage());
            } else if (infoResult.authenticated) {
                // 更新全局个人信息
                GlobalUserInfo.getUserInfo().setVideoAuthUrl("");
                // Clears bits 0x10 and 0x20 together, so state 0x35 becomes 0x05.
                GlobalUserInfo.getUserInfo().setThirdPartyState(GlobalUserInfo.getUserInfo().getThirdPartyState() & ~0x30);
                BeanCacheHelper.putBean(GlobalUserInfo.getUserInfo(), "bean_personal_info", -1L);
                // Posted only after the global info and cache are updated, so subscribers that
                // read the global info on this event see the cleared state.
                BusProvider.getMainBus().post(new ThirdPartyAuthenticationRefreshEvent());

                view.showMessage(view.getContext().getString(R.string.remove_success));
                view.showVideoAuthResult();
            }
        }
    }
}
