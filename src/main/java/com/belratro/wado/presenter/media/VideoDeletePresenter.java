/*
 * Cancels a user's video authentication through an AuthCanceller and updates the session when the
 * server confirms it. The confirmation arrives as ReadyFlagEvent on the main bus. On success,
 * video auth data is cleared from the session and cache, and a LogoutEvent is posted on the same
 * bus.
 */
package com.belratro.wado.presenter.media;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.status.ReadyFlagEvent;
import com.belratro.wado.common.Bus.event.LogoutEvent;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.fileauth.AuthCanceller;
import com.belratro.wado.model.fileauth.AuthCancellerImpl;
import com.belratro.wado.listener.user.home.RefreshView;
import com.squareup.otto.Subscribe;

public class VideoDeletePresenter implements VideoDeleteContract {

    private RefreshView view;

    private AuthCanceller model;

    public VideoDeletePresenter(RefreshView view) {
        attachView(view);
        model = new AuthCancellerImpl();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(RefreshView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void deleteVideo(long userId) {
        // The id is passed to cancelAuth unchanged; the result handler hides loading.
        view.showLoading();
        model.cancelAuth(userId);
    }

    @Subscribe
    public void getDeleteResult(ReadyFlagEvent readyFlagEvent) {
        if (view != null && view.isActive()) {
            view.hideLoading();
            if (readyFlagEvent.error != null) {
                view.showToast(readyFlagEvent.error.getMessage());
            } else {
                // An event with no error and ready false only hides loading.
                if (readyFlagEvent.ready) {
                    // The mask 0x30 clears bits 0x20 and 0x10 and keeps the rest; for example,
                    // 0x3F becomes 0x0F. 0x10 is also the bit AvatarPickPresenter sets for photo
                    // authentication.
                    UserSession.getUserInfo().setVideoAuthUrl("");
                    // clear the video authentication bits
                    UserSession.getUserInfo().setThirdPartyState(
                            UserSession.getUserInfo().getThirdPartyState() & ~0x30);
                    BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
                    BusProvider.getMainBus().post(new LogoutEvent());
                    view.showError(view.getContext().getString(R.string
                            .toast_resubmit_relevant_data_account_review));
                    view.removeOverlay();
                }
            }
        }
    }
}
