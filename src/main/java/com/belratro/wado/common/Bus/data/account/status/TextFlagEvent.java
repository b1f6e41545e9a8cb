/*
 * Event that carries a title and a checked flag through chained setters; the inherited error and
 * message have no setter here.
 */
package com.belratro.wado.common.Bus.data.account.status;

import com.belratro.wado.common.Bus.data.BusEvent;

public class TextFlagEvent extends BusEvent {

    public String title;

    public boolean checked;

    public TextFlagEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public TextFlagEvent setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
}
