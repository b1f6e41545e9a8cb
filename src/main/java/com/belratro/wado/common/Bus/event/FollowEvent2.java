package com.belratro.wado.common.Bus.event;

public class FollowEvent2 {

    public long userId;
    public int position;
    public int sourceType;

    public FollowEvent2(long userId, int position, int sourceType) {
        this.userId = userId;
        this.position = position;
        this.sourceType = sourceType;
    }
}
