/*
 * Carries either an approve-user list or the Retrofit error from fetching it over the event bus.
 * Both setters write into the inherited or local field and return this.
 */
package com.belratro.wado.common.Bus.data.request;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.ApproveUserListBean;

import retrofit.RetrofitError;

public class ApproveUserEvent extends BusEvent{
    public ApproveUserListBean approveUser;

    public ApproveUserEvent setApproveUser(ApproveUserListBean approveUser){
        this.approveUser = approveUser;
        return this;
    }

    public ApproveUserEvent setError(RetrofitError error){
        this.error = error;
        return this;
    }
}
