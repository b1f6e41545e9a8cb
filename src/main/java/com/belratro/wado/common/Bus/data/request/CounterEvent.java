/*
 * Carries a count result for the span from startTime to endTime, with a position and any Retrofit
 * error. Every value is fixed by the single constructor.
 */
package com.belratro.wado.common.Bus.data.request;

import com.belratro.wado.common.Bus.data.BusEvent;

import retrofit.RetrofitError;

public class CounterEvent extends BusEvent {
    public long startTime;
    public long endTime;
    public int count;
    public int position;
    public CounterEvent(long startTime, long endTime, int position, int count, RetrofitError error){
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.position = position;
        this.count = count;
        this.error = error;
    }
}
