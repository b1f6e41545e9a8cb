/*
 * Event that carries the outcome of an options load: success, cached and refresh flags, a
 * position, a string-to-string extras map and an optional Retrofit error. Each setter returns
 * this, so a publisher builds the event in one chain and in any order.
 */
package com.belratro.wado.common.Bus.data.account2;

import java.util.HashMap;

import retrofit.RetrofitError;

import com.belratro.wado.common.Bus.data.BusEvent;

public class OptionsEvent extends BusEvent {

    public boolean cached;

    public boolean success;

    public boolean refresh;

    /**
     * Stays null unless setExtras is called, so readers must allow for a missing map.
     */
    public HashMap<String, String> extras;

    public int position;

    public OptionsEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public OptionsEvent setExtras(HashMap<String, String> extras) {
        this.extras = extras;
        return this;
    }

    public OptionsEvent setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public OptionsEvent setCached(boolean cached) {
        this.cached = cached;
        return this;
    }

    public OptionsEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public OptionsEvent setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }
}
