/*
 * Event that pairs a name with an exception; both setters return this, so a publisher can fill it
 * in one chained expression.
 */
package com.belratro.wado.common.Bus.data.account.status;

import com.belratro.wado.common.Bus.data.BusEvent;

public class NamedExceptionEvent extends BusEvent {

    public String name;

    public Exception exception;

    public NamedExceptionEvent setException(Exception exception) {
        this.exception = exception;
        return this;
    }

    public NamedExceptionEvent setName(String name) {
        this.name = name;
        return this;
    }
}
