/*
 * Type-only event, so no data travels with an instance of it.
 */
package com.belratro.wado.common.Bus.event;

public class ResumeEvent {

    public ResumeEvent() {

    }
}
