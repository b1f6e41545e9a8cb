/*
 * Event that carries one user bean and an optional Retrofit error, both set by its only
 * constructor.
 */
package com.belratro.wado.common.Bus.data.explore;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.UserBean;

import retrofit.RetrofitError;

public class UserEvent extends BusEvent {

    public UserBean user;

    public UserEvent(UserBean user, RetrofitError error) {
        this.user = user;
        this.error = error;
    }

}
