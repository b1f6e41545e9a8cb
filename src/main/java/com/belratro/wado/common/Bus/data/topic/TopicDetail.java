/*
 * Carries one of several topic-detail results, chosen by constructor. Each constructor stamps type
 * with its own code so a receiver can branch on it. The codes used are 1, 2, 3, 4, 6, 7, 8, 9 and
 * 10, and no constructor sets 5. Fields outside the chosen constructor stay null, zero or false.
 */
package com.belratro.wado.common.Bus.data.topic;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.ApproveUserListBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class TopicDetail extends BaseData {
    public ApproveUserListBean approveUserList;
    public List<TopicReplyBean> replies;
    public TopicReplyBean reply;
    public UserBean user;
    public BiuBean biu;
    public long replyId;
    public long topicId;
    public long userId;
    public long timestamp;
    public int type; // tells which constructor filled this result
    public int replyPosition;
    /**
     * Only the type 1 constructor writes timestamp. Types 2, 6, 7, 8 and 9 store their timestamp
     * argument here in time instead, so a reader must pick the field that matches type.
     */
    public long time;

    public TopicDetail(List<TopicReplyBean> replies, RetrofitError error, long topicId, long timestamp) {
        this.type = 1;
        this.replies = replies;
        this.error = error;
        this.topicId = topicId;
        this.timestamp = timestamp;
    }

    public TopicDetail(ApproveUserListBean list, RetrofitError error, long timestamp) {
        this.type = 2;
        this.approveUserList = list;
        this.error = error;
        this.time = timestamp;
    }

    public TopicDetail(UserBean user) {
        this.type = 3;
        this.user = user;
    }

    /**
     * Type 4 records a reply's list position together with the topic id, the user id and any
     * error.
     */
    public TopicDetail(int replyPosition, long topicId, long userId, RetrofitError error) {
        this.type = 4;
        this.replyPosition = replyPosition;
        this.topicId = topicId;
        this.userId = userId;
        this.error = error;
    }

    public TopicDetail(long replyId, long timestamp, RetrofitError error) {
        this.type = 6;
        this.replyId = replyId;
        this.time = timestamp;
        this.error = error;
    }

    public TopicDetail(boolean hasAdded, long timestamp, RetrofitError error) {
        this.type = 8;
        this.time = timestamp;
        this.error = error;
    }

    public TopicDetail(long timestamp, RetrofitError error) {
        this.type = 7;
        this.time = timestamp;
        this.error = error;
    }

    public TopicDetail(TopicReplyBean reply, long timestamp, RetrofitError error) {
        this.type = 9;
        this.reply = reply;
        this.time = timestamp;
        this.error = error;
    }

    public TopicDetail(BiuBean biu, RetrofitError error) {
        this.type = 10;
        this.biu = biu;
        this.error = error;
    }
}
