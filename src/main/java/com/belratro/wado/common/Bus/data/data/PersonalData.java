/*
 * Event payload for personal data, built with chained setters that return this. It can carry the
 * user, an updated user, list info and the inherited RetrofitError; unset fields stay null.
 */
package com.belratro.wado.common.Bus.data.data;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.models.UserListInfoBean;

import retrofit.RetrofitError;

public class PersonalData extends BaseData{
    public UserBean user;
    public UserBean updatedUser;
    public UserListInfoBean userListInfo;

    public PersonalData setUser(UserBean newUser){
        this.user = newUser;
        return this;
    }

    public PersonalData setUserListInfo(UserListInfoBean newUserListInfo){
        this.userListInfo = newUserListInfo;
        return this;
    }

    public PersonalData setError(RetrofitError error){
        this.error = error;
        return this;
    }

    public PersonalData setUpdatedUser(UserBean updatedUser){
        this.updatedUser = updatedUser;
        return this;
    }



}
