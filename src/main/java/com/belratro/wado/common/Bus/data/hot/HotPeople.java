/*
 * Reports a page of users with a count and timestamp, or an error; both constructors set status,
 * so it survives on failure, while the failure constructor leaves users null and count and
 * timestamp at 0.
 */
package com.belratro.wado.common.Bus.data.hot;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class HotPeople extends BaseData {

    public List<UserBean> users;
    public int status;
    public int count;
    public long timestamp;

    public HotPeople(List<UserBean> users, int count, int status, long timestamp) {
        this.status = status;
        this.users=users;
        this.count = count;
        this.timestamp = timestamp;
    }

    public HotPeople(RetrofitError error, int status) {
        this.status = status;
        this.error = error;
    }
}
