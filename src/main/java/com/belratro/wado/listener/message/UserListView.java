/*
 * Extends BaseView for user lists shown by an int type, with removal of one user by id and overlay
 * setup.
 */
package com.belratro.wado.listener.message;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

/**
 * 关注、拉黑、扩散 用户列表接口
 */
public interface UserListView extends BaseView {

    void showUsers(List<UserBean> result, int type);

    void removeUser(long userId);

    void initOverlayParams();
}
