/*
 * Presenter contract over a request-error view that renders a platform's icon into a given layout
 * and loads that platform's state for a user.
 */
package com.belratro.wado.presenter;

import android.content.Context;
import android.widget.LinearLayout;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.mvp.view.RequestErrorView;

public interface PlatformIconPresenter extends BasePresenter<RequestErrorView> {
    void renderPlatformIcon(String platform, Context ctx, LinearLayout container);
    void loadPlatformState(String platform, long userInfoId);
}
