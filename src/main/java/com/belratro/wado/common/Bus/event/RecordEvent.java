/*
 * Empty marker event with no fields or arguments, so only its type signals.
 */
package com.belratro.wado.common.Bus.event;

public class RecordEvent {

    public RecordEvent() {

    }
}
