/*
 * Carries the results of several different requests over the event bus in one class, with type
 * telling which fields are filled. Nearly every constructor fixes type to one of the constants and
 * sets only its own fields. The reply-list constructor instead takes type from its caller. Fields
 * that a constructor does not set keep their Java defaults (null or 0), so a reader has to check
 * type before trusting any field.
 */
package com.belratro.wado.common.Bus.data.request;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.ApproveUserListBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class RequestResultEvent extends BusEvent {
    /**
     * Values for type; the numbers are not consecutive, so compare against these constants rather
     * than against ranges.
     */
    public static final int REQUEST_FOLLOW_RESULT = 2;
    public static final int REQUEST_USERINFO = 3;
    public static final int REQUEST_SAFE_BIU = 4;
    public static final int REQUEST_PUB_IN_WEATHER_RAIN = 8;
    public static final int REQUEST_PUB_REPLY = 9;
    public static final int REQUEST_SAFE_BIU2 = 10;

    public List<TopicReplyBean> replies;
    public int type;
    public long userInfoId;
    public ApproveUserListBean approveUser;
    public UserBean user;
    public long pageOffset;
    public long topicId;
    public long biuId;
    public int count;
    public BiuBean biu;
    public TopicReplyBean reply;
    public String chatId;

    /**
     * Yields REQUEST_SAFE_BIU with only a count and ids; the (BiuBean, error) overload below
     * yields REQUEST_SAFE_BIU2 with the whole bean. Java picks between them by argument types.
     */
    public RequestResultEvent(int count, long topicId, long biuId, RetrofitError error){
        super();
        this.type = REQUEST_SAFE_BIU;
        this.count = count;
        this.topicId = topicId;
        this.biuId = biuId;
        this.error = error;
    }

    public RequestResultEvent(BiuBean b, RetrofitError error){
        super();
        this.type = REQUEST_SAFE_BIU2;
        this.biu = b;
        this.error = error;
    }

    /**
     * type comes from the caller and is not checked, so it can hold any int, including one not
     * declared above.
     */
    public RequestResultEvent(List<TopicReplyBean> replies, RetrofitError error, long topicId, long offset, int type){
        super();
        this.type = type;
        this.replies = replies;
        this.error = error;
        this.topicId = topicId;
        this.pageOffset = offset;
    }

    public RequestResultEvent(TopicReplyBean reply, long userInfoId, long topicId, RetrofitError error, String chatId){
        super();
        this.type = REQUEST_PUB_REPLY;
        this.reply = reply;
        this.userInfoId = userInfoId;
        this.topicId = topicId;
        this.error = error;
        this.chatId = chatId;
    }

    public RequestResultEvent(boolean sub, long userInfoId, RetrofitError error){
        super();
        this.type = REQUEST_PUB_IN_WEATHER_RAIN;
        this.userInfoId = userInfoId;
        this.error = error;
    }

    public RequestResultEvent(ApproveUserListBean approvedUser, RetrofitError error, long userInfoId){
        super();
        this.type = REQUEST_FOLLOW_RESULT;
        this.approveUser = approvedUser;
        this.error = error;
        this.userInfoId = userInfoId;
    }

    /**
     * Only constructor without an error argument, so error keeps whatever value BusEvent gives it.
     */
    public RequestResultEvent(UserBean user){
        super();
        this.type = REQUEST_USERINFO;
        this.user = user;
    }
}
