/*
 * Event payload for system notifications: the notification list, a count and any exception, all
 * set by the constructor, which leaves the inherited message and error unset.
 */
package com.belratro.wado.common.Bus.data.chat;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.SystemNotifyBean;

import java.util.List;

public class SystemNotify extends BaseData{
    public List<SystemNotifyBean> notifications ;
    public int count;
    public Exception exception;

    public SystemNotify(List<SystemNotifyBean> notifications, int count, Exception e) {
        this.notifications = notifications;
        this.count = count;
        this.exception = e;
    }
}
