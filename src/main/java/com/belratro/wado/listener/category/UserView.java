/*
 * Single-user contract: one callback hands the implementer a UserBean to show.
 */
package com.belratro.wado.listener.category;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.UserBean;

public interface UserView extends BaseView {

    /**
     * 显示用户
     *
     * @param user 用户
     */
    void showUser(UserBean user);
}
