/*
 * Presenter contract for a third-party info view: fetch bound-platform info by type for a user,
 * and unbind a platform.
 */
package com.belratro.wado.presenter;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.mvp.view.ThirdPartyInfoView;

public interface ThirdPartyBindPresenter extends BasePresenter<ThirdPartyInfoView> {
    void fetchThirdPartyInfo(String type, long userInfoId);
    void unbindPlatform(String platform, String thirdPartyId, long userInfoId);
}
