/*
 * Sends profile edits and avatar uploads through a UserProfileUpdateSource and reports the outcome
 * on an OssUploadView. Each submit call shows loading and returns at once. The outcome arrives
 * later as an UploadEvent on the main bus, which the presenter joins in attachView and leaves in
 * detach. The view field is shared by both paths and is null after detach, so the event handler
 * checks it before use.
 */
package com.belratro.wado.presenter;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.UploadEvent;
import com.belratro.wado.model.repository.user.UserProfileUpdateRepository;
import com.belratro.wado.model.repository.user.UserProfileUpdateSource;
import com.belratro.wado.mvp.view.OssUploadView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class PersonalDetailsPresenter implements PersonalDetailsContract {

    private OssUploadView mOssUploadView;

    private UserProfileUpdateSource mUserProfileUpdateSource;

    public PersonalDetailsPresenter(OssUploadView ossUploadView) {
        attachView(ossUploadView);
        mUserProfileUpdateSource = new UserProfileUpdateRepository();
    }

    @Override
    public void detach() {
        this.mOssUploadView = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(OssUploadView view) {
        this.mOssUploadView = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void submitTag(String path) {
        // The view must still be attached here; only the UploadEvent handler clears the loading
        // state.
        mOssUploadView.showLoading();
        mUserProfileUpdateSource.uploadAvatar(path);
    }

    @Override
    public void submitTags(HashMap<String, String> tags, long userId) {
        mOssUploadView.showLoading();
        mUserProfileUpdateSource.modifyUserInfo(tags, userId);
    }

    @Subscribe
    public void getPersonalDetails(UploadEvent uploadEvent) {
        // Events that arrive after detach or while the view is inactive are dropped, and any
        // loading indicator stays as it was.
        if (mOssUploadView != null && mOssUploadView.isActive()) {
            if (uploadEvent.error != null) {
                mOssUploadView.hideLoading();
                mOssUploadView.showToast(uploadEvent.error.getMessage());
            } else {
                // Outside the error path each field is checked on its own, so one event can
                // trigger several view calls; showing the user alone does not hide loading.
                if (uploadEvent.user != null) {
                    mOssUploadView.showUploadedUser(uploadEvent.user);
                }
                if (uploadEvent.verified) {
                    mOssUploadView.hideLoading();
                    mOssUploadView.addOverlay();
                }
                if (uploadEvent.uploadException != null) {
                    mOssUploadView.hideLoading();
                    mOssUploadView.showUploadError(uploadEvent.uploadException);
                }
                if (uploadEvent.token != null) {
                    mOssUploadView.hideLoading();
                    mOssUploadView.showUploadedUrl(uploadEvent.token);
                }
            }
        }
    }
}
