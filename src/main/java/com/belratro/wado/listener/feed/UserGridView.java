/*
 * View contract for a user grid: BaseView plus showing users, showing a typed page of users and
 * removing the new overlay.
 */
package com.belratro.wado.listener.feed;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

/**
 * 用户列表接口
 */
public interface UserGridView extends BaseView {
    /**
     * 展示用户
     */
    void showUsers(List<UserBean> result);
    void showUsersPage(List<UserBean> result, int type);

    /**
     * 移除 new 标签
     */
    void removeOverlay();
}
