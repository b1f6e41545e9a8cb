/*
 * ValueView presenter contract taking a finished camera capture's result code, intent and activity
 * for video upload.
 */
package com.belratro.wado.presenter.media;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.user.home.ValueView;

public interface VideoCaptureContract extends BasePresenter<ValueView> {
    void onCaptureResult(int resultCode, Intent data, FragmentActivity context);
}
