package com.belratro.wado.listener.category;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

/**
 * Show, append and refresh all take the same List of UserBean.
 */
public interface UserListView extends BaseView {

    /**
     * 显示热门达人列表
     *
     * @param users 热门达人
     */
    void showUsers(List<UserBean> users);

    /**
     * 新增达人列表
     *
     * @param users 达人
     */
    void appendUsers(List<UserBean> users);

    /**
     * 刷新达人列表
     *
     * @param users 热门达人
     */
    void refreshUsers(List<UserBean> users);

    /**
     * 移除遮罩层
     */
    void removeOverlay();
}
