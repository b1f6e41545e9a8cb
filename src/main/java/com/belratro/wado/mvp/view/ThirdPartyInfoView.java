/*
 * Extends BaseView to display a third-party account's info bean and a string-keyed parameter map.
 */
package com.belratro.wado.mvp.view;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.ThirdPartyInfoBean;

import java.util.HashMap;

/**
 * 第三方分享用户信息界面
 */
public interface ThirdPartyInfoView extends BaseView {
    void showThirdPartyInfo(ThirdPartyInfoBean user);

    void showParams(HashMap<String, String> params);
}
