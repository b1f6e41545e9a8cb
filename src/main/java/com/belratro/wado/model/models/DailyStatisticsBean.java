/*
 * Groups four integral counter beans (collected, continuation, recommend and reply) under one
 * userInfoId. Each counter is its own object, and the accessors only store and return references.
 */
package com.belratro.wado.model.models;

public class DailyStatisticsBean {
    /**
     * All four counter references are null on a new instance until their setters run, so readers
     * must check them before calling getCurrent or getUtmost.
     */
    private IntegralCollectedBean collected;

    private IntegralContinuationBean continuation;

    private IntegralRecommendBean recommend;

    private IntegralReplyBean reply;

    /**
     * Defaults to 0 until setUserInfoId is called.
     */
    private long userInfoId;

    public IntegralCollectedBean getCollected() {
        return collected;
    }

    public IntegralContinuationBean getContinuation() {
        return continuation;
    }

    public IntegralRecommendBean getRecommend() {
        return recommend;
    }

    public IntegralReplyBean getReply() {
        return reply;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setCollected( IntegralCollectedBean collected ) {
        this.collected = collected;
    }

    public void setContinuation( IntegralContinuationBean continuation ) {
        this.continuation = continuation;
    }

    public void setRecommend( IntegralRecommendBean recommend ) {
        this.recommend = recommend;
    }

    public void setReply( IntegralReplyBean reply ) {
        this.reply = reply;
    }

    public void setUserInfoId( long userInfoId ) {
        this.userInfoId = userInfoId;
    }

}
