/*
 * Extends BaseView to report Retrofit request failures and server errors that carry an action code
 * and a message.
 */
package com.belratro.wado.mvp.view;

import com.belratro.wado.listener.BaseView;

import retrofit.RetrofitError;

/**
 * 请求错误信息
 */
public interface RequestErrorView extends BaseView {
    void showRequestError(RetrofitError error);

    void showServerError(int action, String msg);

    void initOverlayParams();
}
