package com.belratro.wado.common.Bus.data.people;

import com.belratro.wado.common.Bus.data.BusEvent;

import retrofit.RetrofitError;

public class PeopleFollowEvent extends BusEvent {

    // action 1: followed, action 2: unfollowed
    public int action;

    public long userId;

    public int count;

    public String sourceId;

    public PeopleFollowEvent(int action, long userId, int count, RetrofitError error, String sourceId) {
        this.action = action;
        this.userId = userId;
        this.count = count;
        this.error = error;
        this.sourceId = sourceId;
    }
}
