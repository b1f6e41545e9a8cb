/*
 * Presenter contract over a key-value view that receives the three outcomes of a ShareSDK platform
 * authorization (complete, error, cancel) and uploads third-party key-value data for a user.
 */
package com.belratro.wado.presenter;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.mvp.view.KeyValueView;

import java.util.HashMap;

public interface ThirdPartyAuthPresenter extends BasePresenter<KeyValueView> {
    void onAuthComplete(final Platform platform, HashMap<String, Object> stringObjectHashMap, final String platformName);
    void onAuthError(Platform platform, Throwable throwable);
    void onAuthCancel(Platform platform);
    void authenticate(long userInfoId, HashMap<String, String> keyVals, Context context);
}
