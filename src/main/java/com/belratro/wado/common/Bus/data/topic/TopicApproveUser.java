/*
 * Carries the list of users who approved a topic, or a network error in the inherited error field.
 * Both setters return this, so they can be chained.
 */
package com.belratro.wado.common.Bus.data.topic;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.ApproveUserListBean;

import retrofit.RetrofitError;

public class TopicApproveUser extends BaseData {
    public ApproveUserListBean approveUserList;

    public TopicApproveUser setApproveUsers(ApproveUserListBean approveUserList) {
        this.approveUserList = approveUserList;
        return this;
    }

    public TopicApproveUser setError(RetrofitError error) {
        this.error = error;
        return this;
    }
}
