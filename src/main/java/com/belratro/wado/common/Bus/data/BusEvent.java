/*
 * Common base for bus event payloads, holding a Retrofit error and a message string.
 */
package com.belratro.wado.common.Bus.data;

import retrofit.RetrofitError;

public class BusEvent {

    public RetrofitError error;
    public String message;
}
