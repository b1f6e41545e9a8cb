/*
 * Two BaseView callbacks that take UserBean lists, showUsers and appendUsers, kept as separate
 * entry points.
 */
package com.belratro.wado.listener2;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

public interface UserListCallback extends BaseView {

    void showUsers(List<UserBean> users);

    void appendUsers(List<UserBean> data);

}
