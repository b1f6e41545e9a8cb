/*
 * Wraps one UserBean reference passed to the only constructor.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.UserBean;

public class UserEvent {

    public UserBean user;

    public UserEvent(UserBean user) {
        this.user = user;
    }
}
