/*
 * Callbacks that replace or append UserBean entries for approved users.
 */
package com.belratro.wado.views.topic;

import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface TopicApprovedUserView extends MvpView {
    void showApprovedUsers(List<UserBean> data);
    void appendApprovedUsers(List<UserBean> data);

}
