package com.belratro.wado.listener.account;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

/**
 * Users and their IDs arrive as two separate lists; this contract does not pair them.
 */
public interface FollowUserView extends BaseView {

    /**
     * 显示关注的用户
     *
     * @param followUsers 被关注的用户
     * @param userIds 用户ID
     */
    void showFollowUsers(List<UserBean> followUsers, List<Long> userIds);
}
