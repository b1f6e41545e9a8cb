/*
 * Carries one String message, and a null is stored as given.
 */
package com.belratro.wado.common.Bus.event;

public class MessageEvent {

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
