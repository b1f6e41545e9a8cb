/*
 * Carries the result of a user-profile request over the event bus, tied to the user id given at
 * construction. Each request method stores its own payload and overwrites requestType, so the last
 * one called decides the type a receiver sees. Every setter returns this for chaining. The approve
 * and cancel-approve results share one biuId field and are read back through two getters that
 * return the same value.
 */
package com.belratro.wado.common.Bus.data.people;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

public class PeopleDetail extends BusEvent {
    public static enum REQUEST_TYPE{
        NONE,
        REQUEST_PEOPLE_DETAIL,
        REQUEST_FOLLOW,
        REQUEST_DE_FOLLOW,
        REQUEST_CHAT_ID,
        REQUEST_TOPIC_LIST,
        REQUEST_APPROVE_TOPIC,
        REQUEST_CANCEL_APPROVE_TOPIC,
    }

    private long userId;
    /**
     * Stays NONE until a request method runs; only those methods change it, and each sets exactly
     * one type.
     */
    private REQUEST_TYPE requestType = REQUEST_TYPE.NONE;
    private UserBean user;
    private String chatId;
    private List<BiuBean> topics;
    private long biuId;

    public PeopleDetail(long userId){
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Resolves the resource id through the application instance; the String overload stores the
     * text unchanged.
     */
    public PeopleDetail setTitle(int resId){
        message = WadoApplication.getInstance().getString(resId);
        return this;
    }

    public PeopleDetail setTitle(String title) {
        this.message = title;
        return this;
    }

    public PeopleDetail requestUser(UserBean user){
        this.user = user;
        requestType = REQUEST_TYPE.REQUEST_PEOPLE_DETAIL;
        return this;
    }

    public PeopleDetail requestChatId(String chatId){
        this.chatId = chatId;
        requestType = REQUEST_TYPE.REQUEST_CHAT_ID;
        return this;
    }

    public PeopleDetail requestTopics(List<BiuBean> topics){
        this.topics = topics;
        requestType = REQUEST_TYPE.REQUEST_TOPIC_LIST;
        return this;
    }

    public PeopleDetail setCollectedBiuId(long biuId){
        this.biuId = biuId;
        requestType = REQUEST_TYPE.REQUEST_APPROVE_TOPIC;
        return this;
    }

    public PeopleDetail setCanceledBiuId(long biuId){
        this.biuId = biuId;
        requestType = REQUEST_TYPE.REQUEST_CANCEL_APPROVE_TOPIC;
        return this;
    }

    public REQUEST_TYPE getRequestType() {
        return requestType;
    }

    public UserBean getUser() {
        return user;
    }

    public String getChatId() {
        return chatId;
    }

    public List<BiuBean> getTopics() {
        return topics;
    }

    /**
     * Returns the same biuId as getCancelApproveResult; requestType (REQUEST_APPROVE_TOPIC or
     * REQUEST_CANCEL_APPROVE_TOPIC) tells which meaning it has.
     */
    public long getApproveResult() {
        return biuId;
    }

    public long getCancelApproveResult() {
        return biuId;
    }
}
