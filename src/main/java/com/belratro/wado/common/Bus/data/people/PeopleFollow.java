package com.belratro.wado.common.Bus.data.people;

import com.belratro.wado.common.Bus.data.BusEvent;

import retrofit.RetrofitError;

public class PeopleFollow extends BusEvent {

    // type 1: followed, type 2: unfollowed
    public int type;

    public long userId;

    public int position;

    public String source;

    public PeopleFollow(int type, long userId, int position, RetrofitError error, String source) {
        this.type = type;
        this.userId = userId;
        this.position = position;
        this.error = error;
        this.source = source;
    }
}
