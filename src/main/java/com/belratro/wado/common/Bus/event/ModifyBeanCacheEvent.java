/*
 * Event carrying a user bean, used to update the bean cache.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.UserBean;

public class ModifyBeanCacheEvent {
    public UserBean user;

    public ModifyBeanCacheEvent(UserBean user) {
        this.user = user;
    }
}
