/*
 * Handles unbinding of third-party accounts. The two request methods pass straight to the data
 * source, and CancelAuthentication events on the main bus come back to
 * getCancelAuthenticationEvent. A successful cancel updates the shared GlobalUserInfo state and
 * platform id, caches it and posts a refresh event. A second later it reports the result to the
 * view. The constructor registers on the bus, and detach unregisters.
 */
package com.belratro.wado.presenters.data;

import android.os.Handler;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.CancelAuthentication;
import com.belratro.wado.common.Bus.event.ThirdPartyAuthenticationRefreshEvent;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.datasource.data.CancelAuthenticationDataSource;
import com.belratro.wado.model.datasource.data.CancelAuthenticationDataSourceImpl;
import com.belratro.wado.views.data.CancelAuthenticationView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class CancelAuthenticationPresenterImpl implements CancelAuthenticationPresenter {
    /**
     * Also read by the delayed Runnable in updateThirdPartyState, which checks it for null because
     * detach may run first.
     */
    CancelAuthenticationView view;
    private CancelAuthenticationDataSource dataSource;


    public CancelAuthenticationPresenterImpl(CancelAuthenticationView view) {
        attachView(view);
        dataSource = new CancelAuthenticationDataSourceImpl();
    }

    private void updateThirdPartyState(final String platform, String thirdPartyId, boolean success) {
        // Each platform has its own weight in thirdPartyState: qq 8, wechat 4, sinaWeibo 2.
        // Success subtracts the weight and failure adds it, e.g. state 14 after a qq cancel
        // becomes 6.
        if (platform.equals("qq")) {
            GlobalUserInfo.getUserInfo().setThirdPartyState(GlobalUserInfo.getUserInfo().getThirdPartyState()+(success ? -8 : 8));
            // On success the stored id is cleared; otherwise thirdPartyId is written back.
            GlobalUserInfo.getUserInfo().setQqId(success?"":thirdPartyId);
        } else if (platform.equals("sinaWeibo")) {
            GlobalUserInfo.getUserInfo().setThirdPartyState(GlobalUserInfo.getUserInfo().getThirdPartyState()+(success ? -2 : 2));
            GlobalUserInfo.getUserInfo().setWeiboId(success?"":thirdPartyId);
        } else if (platform.equals("wechat")) {
            GlobalUserInfo.getUserInfo().setThirdPartyState(GlobalUserInfo.getUserInfo().getThirdPartyState()+(success ? -4 : 4));
            GlobalUserInfo.getUserInfo().setWechatId(success?"":thirdPartyId);
        }
        // The updated user info is cached under bean_personal_info before the refresh event lets
        // listeners reload.
        BeanCacheHelper.putBean(GlobalUserInfo.getUserInfo(), "bean_personal_info", -1L);
        BusProvider.getMainBus().post(new ThirdPartyAuthenticationRefreshEvent());
        if(success){
            // new Handler() binds to the calling thread's Looper, so the caller must be on a
            // Looper thread. The view gets the result 1000 ms later.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    HashMap<String, String> result = new HashMap<>();
                    result.put("platform", platform);
                    result.put("isCancelAuthentication", "true");
                    if (view != null) {
                        view.showCancelResult(result);
                    }
                } }, 1000);
        }
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(CancelAuthenticationView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void cancelAuthentication(String refPlatform, long subscribeId) {
        dataSource.fetchThirdPartyInfo(refPlatform, subscribeId);
    }

    @Override
    public void cancelAuthenticationWithId(String refPlatform, String thirdPartyId, long subscribeId) {
        dataSource.cancelThirdParty(refPlatform, thirdPartyId, subscribeId);
    }

    @Subscribe
    public void getCancelAuthenticationEvent(CancelAuthentication cancelAuthentication) {
        if (view == null || !view.isActive()) return;

        if(cancelAuthentication.error!=null){
            view.showError(cancelAuthentication.error.getMessage());
        }else{
            // An update needs success plus non-empty reason and remark; remark is passed as the
            // platform name and reason as the third-party id.
            if(cancelAuthentication.success && !cancelAuthentication.reason.equals("") && !cancelAuthentication.remark.equals("")){
                updateThirdPartyState(cancelAuthentication.remark, cancelAuthentication.reason, cancelAuthentication.success);
            }
            // thirdPartyInfo is shown whether or not a state update ran.
            if(cancelAuthentication.thirdPartyInfo!=null){
                view.showThirdPartyInfo(cancelAuthentication.thirdPartyInfo);
            }
        }
    }
}
