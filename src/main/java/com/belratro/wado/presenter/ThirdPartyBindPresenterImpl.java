/*
 * Fetches and unbinds third-party platform links through a ThirdPartyInfoRepository and handles
 * its ThirdPartyInfoEvent replies from the Otto main bus. A reply flagged as bound with non-empty
 * tokens updates the cached session user, persists it and posts a LogoutEvent. A second later it
 * hands the view a cancel-authentication parameter map. The constructor registers on the bus, so
 * detach must be called to unregister.
 */
package com.belratro.wado.presenter;

import android.os.Handler;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.ThirdPartyInfoEvent;
import com.belratro.wado.common.Bus.event.LogoutEvent;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.repository.user.ThirdPartyInfoRepository;
import com.belratro.wado.model.repository.user.ThirdPartyInfoSource;
import com.belratro.wado.mvp.view.ThirdPartyInfoView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class ThirdPartyBindPresenterImpl implements ThirdPartyBindPresenter {
    private ThirdPartyInfoSource model;
    ThirdPartyInfoView view;

    public ThirdPartyBindPresenterImpl(ThirdPartyInfoView view) {
        setView(view);
        model = new ThirdPartyInfoRepository();
    }

    /**
     * Each platform has a fixed weight (qq 8, sinaWeibo 2, wechat 4). When bound is true the
     * weight is subtracted from the session user's third-party state and the platform id is
     * cleared; when false the weight is added and the id stored. For example, state 14 with qq and
     * bound true becomes 6. An unmatched platform changes nothing but still triggers the save, the
     * LogoutEvent and the delayed callback.
     */
    private void updateThirdPartyState(String platform, String thirdPartyId, boolean bound) {
        if(platform.equals("qq")) {
            int thirdPartyState = UserSession.getUserInfo().getThirdPartyState();
            UserSession.getUserInfo().setThirdPartyState(thirdPartyState + (bound?-8:8));
            UserSession.getUserInfo().setQqId(bound ? "":thirdPartyId);
        } else if (platform.equals("sinaWeibo")) {
            int thirdPartyState = UserSession.getUserInfo().getThirdPartyState();
            UserSession.getUserInfo().setThirdPartyState(thirdPartyState + (bound?-2:2));
            UserSession.getUserInfo().setWeiboId(bound ? "":thirdPartyId);
        } else if (platform.equals("wechat")) {
            int thirdPartyState = UserSession.getUserInfo().getThirdPartyState();
            UserSession.getUserInfo().setThirdPartyState(thirdPartyState + (bound?-4:4));
            UserSession.getUserInfo().setWechatId(bound ? "":thirdPartyId);
        }

        BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
        BusProvider.getMainBus().post(new LogoutEvent());

        if(bound) {
            // new Handler() attaches to the calling thread's Looper, so this must run on a thread
            // that has one. The view is rechecked for null because detach may run during the
            // one-second delay.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    HashMap<String, String> keyVals = new HashMap<String, String>();
                    keyVals.put("platform", platform);
                    keyVals.put("isCancelAuthentication", "true");
                    if (view != null) {
                        view.showParams(keyVals);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void setView(ThirdPartyInfoView v) {
        this.view = v;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void fetchThirdPartyInfo(String type, long userInfoId) {
        model.fetchThirdPartyInfo(type, userInfoId);
    }

    @Override
    public void unbindPlatform(String platform, String accessToken, long userInfoId) {
        model.uploadThirdPartyKeys(platform, accessToken, userInfoId);
    }

    @Subscribe
    public void getCancelAuthenticationEvent(ThirdPartyInfoEvent e) {
        if (view != null && view.isActive()) {
            if (e.error != null) {
                view.showToast(e.error.getMessage());
            } else {
                // The event's refreshToken is passed as the platform name and its accessToken as
                // the id. The update only runs when bound is true and both values are non-empty.
                if (e.bound && !e.accessToken.equals("") && !e.refreshToken.equals("")) {
                    updateThirdPartyState(e.refreshToken, e.accessToken, e.bound);
                }
                if (e.thirdPartyInfo != null) {
                    view.showThirdPartyInfo(e.thirdPartyInfo);
                }
            }
        }
    }
}
