/*
 * Event carrying one personal data change as a field-name string and its new value.
 */
package com.belratro.wado.common.Bus.event;

public class ModifyPersonalDataEvent {
    public String field;
    public String value;

    public ModifyPersonalDataEvent(String field, String value) {
        this.field = field;
        this.value = value;
    }
}
