/*
 * Event payload for new fans: the list of users, a count and any exception, all set by the
 * constructor, which leaves the inherited message and error unset.
 */
package com.belratro.wado.common.Bus.data.chat;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

public class NewFans extends BaseData{
    public List<UserBean> fans ;
    public int count;
    public Exception exception;

    public NewFans(List<UserBean> fans, int count, Exception e) {
        this.fans = fans;
        this.count = count;
        this.exception = e;
    }
}
