/*
 * Empty marker class, so subscribers of this type receive no data.
 */
package com.belratro.wado.common.Bus.event;

public class HideEvent {

    public HideEvent() {

    }
}
