/*
 * Carries a toggle's checked and visible states, or a request error, through chained setters that
 * return the same instance; either flag stays false if its setter is not called.
 */
package com.belratro.wado.common.Bus.data.account;

import com.belratro.wado.common.Bus.data.BusEvent;

import retrofit.RetrofitError;

public class ToggleEvent extends BusEvent {

    public boolean checked;
    public boolean visible;

    public ToggleEvent withError(RetrofitError error) {
        this.error = error;

        return this;
    }

    public ToggleEvent withChecked(boolean checked) {
        this.checked = checked;

        return this;
    }

    public ToggleEvent withVisible(boolean visible) {
        this.visible = visible;

        return this;
    }
}
