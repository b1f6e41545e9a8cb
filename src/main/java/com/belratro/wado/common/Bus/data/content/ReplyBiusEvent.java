/*
 * Carries a reply bius result with its list position and any error, all set together by the one
 * constructor. The constructor fixes type at 1.
 */
package com.belratro.wado.common.Bus.data.content;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.ReplyBiusBean;

import retrofit.RetrofitError;

public class ReplyBiusEvent extends BusEvent {

    public int type;

    public ReplyBiusBean replyBius;
    public int position;

    public ReplyBiusEvent(ReplyBiusBean replyBius, int position, RetrofitError error) {
        this.replyBius = replyBius;
        this.position = position;
        this.error = error;

        type = 1;
    }

}
