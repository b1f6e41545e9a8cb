/*
 * Presenter contract for a user-info screen: three loads keyed by a user info id, plus detach from
 * the base contract.
 */
package com.belratro.wado.presenter;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.mvp.view.UserInfoView;

public interface PersonalDataPresenter extends BasePresenter<UserInfoView> {
    void loadBaseInfo(long userInfoId);
    void loadExtraInfo(long userInfoId);
    void loadStatistics(long userInfoId);
}
