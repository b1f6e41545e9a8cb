/*
 * Carries one outcome of loading the follow tab: interested users, a user list with a type, posts
 * with a followed flag, an error with its message, or a bare loaded flag. Each constructor fills
 * only its own fields and leaves the rest null, zero or false, so a receiver tells the outcomes
 * apart by which fields are set.
 */
package com.belratro.wado.common.Bus.data.square;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.InterestedUsersBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class SquareFollowData extends BaseData {
    public int type;
    public InterestedUsersBean interestedUsers;
    public List<BiuBean> biuList;
    public List<UserBean> users;
    public String errorMessage;
    public boolean followed;
    public boolean loaded;

    public SquareFollowData(InterestedUsersBean interestedUsers, int type) {
        this.interestedUsers = interestedUsers;
        this.type = type;
    }

    public SquareFollowData(List<UserBean> users, int type) {
        this.users = users;
        this.type = type;
    }

    /**
     * Leaves type at 0, unlike the two user constructors, which take type as an argument.
     */
    public SquareFollowData(List<BiuBean> biuList, boolean followed) {
        this.biuList = biuList;
        this.followed = followed;
    }

    public SquareFollowData(RetrofitError error, String errorMessage) {
        this.error = error;
        this.errorMessage = errorMessage;
    }

    public SquareFollowData(boolean loaded) {
        this.loaded = loaded;
    }
}
