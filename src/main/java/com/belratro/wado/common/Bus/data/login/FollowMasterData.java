/*
 * Holds a user list on success or an error on failure, one constructor for each; the field the
 * chosen constructor skips stays null.
 */
package com.belratro.wado.common.Bus.data.login;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class FollowMasterData extends BaseData {

    public List<UserBean> users;

    public FollowMasterData(List<UserBean> userBeans) {
        this.users = userBeans;
       this.users=userBeans;
    }

    public FollowMasterData(RetrofitError error) {
        this.error = error;
    }
}
