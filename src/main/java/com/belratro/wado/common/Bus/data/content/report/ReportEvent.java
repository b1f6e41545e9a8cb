/*
 * Carries a report's reason, whether it was reported, and any error, each set by a chained setter
 * that returns the same instance; reported defaults to false.
 */
package com.belratro.wado.common.Bus.data.content.report;

import com.belratro.wado.common.Bus.data.BusEvent;

import retrofit.RetrofitError;

public class ReportEvent extends BusEvent {

    public String reason;
    public boolean reported;

    public ReportEvent withReason(String reason) {
        this.reason = reason;

        return this;
    }

    public ReportEvent withError(RetrofitError error) {
        this.error = error;

        return this;
    }

    public ReportEvent withReported(boolean reported) {
        this.reported = reported;

        return this;
    }
}
