package com.belratro.wado.presenter;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.mvp.view.ThirdPartyInfoView;

public interface ThirdPartyBindPresenter extends BasePresenter<ThirdPartyInfoView> {
    void unbindPlatform(String type, long userInfoId);
    void bindPlatform(String platform, String thirdPartyId, long userInfoId);
}
