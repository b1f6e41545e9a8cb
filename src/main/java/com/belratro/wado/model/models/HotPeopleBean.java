/*
 * Pairs a userInfoId with a long val; both default to 0 and are only stored and returned by plain
 * accessors.
 */
package com.belratro.wado.model.models;

public class HotPeopleBean {

    private long    userInfoId;
    private long    val;

    public long getUserInfoId() {
        return userInfoId;
    }

    public long getVal() {
        return val;
    }

    public void setUserInfoId( long userInfoId ) {
        this.userInfoId = userInfoId;
    }

    public void setVal( long val ) {
        this.val = val;
    }
}
