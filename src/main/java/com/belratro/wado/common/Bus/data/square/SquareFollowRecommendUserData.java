/*
 * Carries recommended users, a network error or a loaded flag, one per constructor. label has no
 * constructor or setter and stays null unless it is assigned directly.
 */
package com.belratro.wado.common.Bus.data.square;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class SquareFollowRecommendUserData extends BaseData {
    public String label;
    public List<UserBean> users;
    public boolean loaded;

    public SquareFollowRecommendUserData(List<UserBean> users) {
        this.users = users;
    }

    public SquareFollowRecommendUserData(RetrofitError error) {
        this.error = error;
    }

    public SquareFollowRecommendUserData(boolean loaded) {
        this.loaded = loaded;
    }
}
