/*
 * Wraps one reply with a count and its request error; the sole constructor always sets type to 1,
 * the only value this class ever gives it.
 */
package com.belratro.wado.common.Bus.data.manager;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.ReplyBiusBean;

import retrofit.RetrofitError;

public class MyReplyTopic extends BaseData {

    public int count;

    public ReplyBiusBean reply;

    public int type;

    public MyReplyTopic(ReplyBiusBean reply, int count, RetrofitError error) {
        this.reply = reply;
        this.count = count;
        this.error = error;
        this.type = 1;
    }


}
