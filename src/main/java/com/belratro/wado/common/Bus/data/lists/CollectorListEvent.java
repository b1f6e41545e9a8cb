/*
 * Event that carries a list of collector beans, an int result code and an exception, all from the
 * constructor; it uses its own exception field rather than the inherited Retrofit error.
 */
package com.belratro.wado.common.Bus.data.lists;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.CollectorBean;

import java.util.List;

public class CollectorListEvent extends BusEvent {

    public List<CollectorBean> collectors;

    public int resultCode;

    public Exception exception;

    public CollectorListEvent(List<CollectorBean> collectors, int resultCode, Exception exception) {
        this.collectors = collectors;
        this.resultCode = resultCode;
        this.exception = exception;
    }

}
