/*
 * Carries one of several interested-user results, chosen by constructor: a bean with its page, a
 * user list with its page, a bius list with a refresh flag, an error with its source, or an
 * enabled flag. Each constructor fills only its own fields and leaves the rest null, 0 or false.
 */
package com.belratro.wado.common.Bus.data.item;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.InterestedUsersBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class InterestedUsersEvent extends BusEvent {

    public List<UserBean> users;
    public List<BiuBean> bius;

    public InterestedUsersBean interestedUsers;

    public boolean enabled;
    public String source;

    public int page;
    public boolean refresh;

    public InterestedUsersEvent(InterestedUsersBean interestedUsers, int page) {
        this.interestedUsers = interestedUsers;
        this.page = page;
    }

    public InterestedUsersEvent(List<UserBean> users, int page) {
        this.users = users;
        this.page = page;
    }

    /**
     * Both list parameters erase to plain List, so the boolean second argument is what separates
     * this overload from the users one; page stays 0 here.
     */
    public InterestedUsersEvent(List<BiuBean> bius, boolean refresh) {
        this.bius = bius;
        this.refresh = refresh;
    }

    public InterestedUsersEvent(RetrofitError error, String source) {
        this.error = error;
        this.source = source;
    }

    public InterestedUsersEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
