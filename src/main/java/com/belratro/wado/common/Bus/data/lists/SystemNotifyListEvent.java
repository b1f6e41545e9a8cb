/*
 * Event that carries a list of system notify beans, an int result code and an exception, all from
 * the constructor; it uses its own exception field rather than the inherited Retrofit error.
 */
package com.belratro.wado.common.Bus.data.lists;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.SystemNotifyBean;

import java.util.List;

public class SystemNotifyListEvent extends BusEvent {

    public List<SystemNotifyBean> notifies;

    public int resultCode;

    public Exception exception;

    public SystemNotifyListEvent(List<SystemNotifyBean> notifies, int resultCode, Exception exception) {
        this.notifies = notifies;
        this.resultCode = resultCode;
        this.exception = exception;
    }

}
