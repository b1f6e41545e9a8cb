/*
 * Event carrying a reply bean to show as the latest reply.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.ReplyBiuBean;

public class RefreshLatestReplyEvent {
    public ReplyBiuBean reply;

    public RefreshLatestReplyEvent(ReplyBiuBean reply) {
        this.reply = reply;
    }
}
