/*
 * Carries recommended users, a Retrofit error, or a refresh flag, one per constructor.
 */
package com.belratro.wado.common.Bus.data.item;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class RecommendUserEvent extends BusEvent {

    public boolean refresh;
    public List<UserBean> users;

    /**
     * None of the constructors set keyword, so it stays null unless assigned directly.
     */
    public String keyword;

    public RecommendUserEvent(List<UserBean> users) {
        this.users = users;
    }

    public RecommendUserEvent(RetrofitError error) {
        this.error = error;
    }

    public RecommendUserEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
