/*
 * Contract for a presenter that changes the signed-in user's password through an ItemActionView,
 * given the user id and the old and new passwords.
 */
package com.belratro.wado.presenter.setting;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.view.item.ItemActionView;

/**
 * 修改密码
 */
public interface ChangePasswordPresenter extends BasePresenter<ItemActionView> {

    void changePassword(long userInfoId, String oldPassword, String newPassword);

}
