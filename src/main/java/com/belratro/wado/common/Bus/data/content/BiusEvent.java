/*
 * Wraps a bius result with whether it is recommended, or a Retrofit error, each set by a chained
 * setter that returns this; withBius always sets both fields together.
 */
package com.belratro.wado.common.Bus.data.content;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.BiusBean;

import retrofit.RetrofitError;

public class BiusEvent extends BusEvent {

    public boolean recommended;
    public BiusBean bius;

    public BiusEvent withBius(BiusBean bius, boolean recommended) {
        this.bius = bius;
        this.recommended = recommended;

        return this;
    }

    public BiusEvent withError(RetrofitError error) {
        this.error = error;

        return this;
    }
}
