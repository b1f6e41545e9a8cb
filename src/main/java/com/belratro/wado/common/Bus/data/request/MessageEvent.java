/*
 * Carries a per-user message result over the event bus, with its text and an integer code. The two
 * constructors differ only in that the second also records a Retrofit error in the inherited
 * field.
 */
package com.belratro.wado.common.Bus.data.request;

import com.belratro.wado.common.Bus.data.BusEvent;

import retrofit.RetrofitError;

public class MessageEvent extends BusEvent {
    public String text;
    public int code;
    public long userId;
    public MessageEvent(long userId, String text, int code){
        super();
        this.userId = userId;
        this.text = text;
        this.code = code;
    }
    public MessageEvent(RetrofitError error, long userId, String text, int code){
        super();
        this.error = error;
        this.userId = userId;
        this.text = text;
        this.code = code;
    }
}
