/*
 * Event that carries a list of user beans, an int result code and an exception, all from the
 * constructor; the inherited Retrofit error is left unset.
 */
package com.belratro.wado.common.Bus.data.lists;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

public class UserListEvent extends BusEvent {

    public List<UserBean> users;

    public int resultCode;

    public Exception exception;

    public UserListEvent(List<UserBean> users, int resultCode, Exception exception) {
        this.users = users;
        this.resultCode = resultCode;
        this.exception = exception;
    }
}
