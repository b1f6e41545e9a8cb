/*
 * Reports either a bare boolean flag or, through the second constructor, a request outcome with
 * its error, message and error code. The two constructors fill disjoint fields.
 */
package com.belratro.wado.common.Bus.data.account;

import com.belratro.wado.common.Bus.data.BusEvent;

import retrofit.RetrofitError;

public class StatusEvent extends BusEvent {

    public boolean flag;

    public boolean succeeded;
    public String message2;
    public String errorCode;

    public StatusEvent(boolean flag) {
        this.flag = flag;
    }

    public StatusEvent(boolean succeeded, RetrofitError error, String message2, String errorCode) {
        this.succeeded = succeeded;
        this.message2 = message2;
        this.errorCode = errorCode;
        this.error = error;
    }


}
