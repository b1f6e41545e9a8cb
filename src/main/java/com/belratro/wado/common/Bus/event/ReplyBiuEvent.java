/*
 * Wraps a single ReplyBiuBean, which may be null since nothing checks it.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.ReplyBiuBean;

public class ReplyBiuEvent {

    public ReplyBiuBean reply;

    public ReplyBiuEvent(ReplyBiuBean reply) {
        this.reply = reply;
    }
}
