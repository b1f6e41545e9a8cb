/*
 * Extends BaseView to display a single user, a UserListInfoBean result, or a followed user.
 */
package com.belratro.wado.mvp.view;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.models.UserListInfoBean;

/**
 * 用户信息接口
 */
public interface UserInfoView extends BaseView {

    void showUser(UserBean user);

    void showUserList(UserListInfoBean result);

    void showFollowedUser(UserBean user);
}
