/*
 * Marker event with no fields, so its type alone carries the meaning.
 */
package com.belratro.wado.common.Bus.event;

public class ActionEvent {

    public ActionEvent() {

    }
}
