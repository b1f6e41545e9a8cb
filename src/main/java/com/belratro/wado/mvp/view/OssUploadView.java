/*
 * Extends BaseView for avatar upload results: the uploaded URL, the updated UserBean, an overlay
 * hint, or the OSS SDK's ClientException.
 */
package com.belratro.wado.mvp.view;

import com.alibaba.sdk.android.oss.ClientException;
import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.UserBean;

/**
 * 头像上传更新界面相关操作
 */
public interface OssUploadView extends BaseView {
    void showUploadedUrl(String url);

    void showUploadedUser(UserBean user);

    void addOverlay();

    void showUploadError(ClientException e);
}
