/*
 * Event that carries a ready flag and an optional Retrofit error, filled through chained setters
 * that each return the same instance.
 */
package com.belratro.wado.common.Bus.data.account.status;

import com.belratro.wado.common.Bus.data.BusEvent;

import retrofit.RetrofitError;

public class ReadyFlagEvent extends BusEvent {

    public boolean ready;

    public ReadyFlagEvent setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public ReadyFlagEvent setReady(boolean ready) {
        this.ready = ready;
        return this;
    }
}
