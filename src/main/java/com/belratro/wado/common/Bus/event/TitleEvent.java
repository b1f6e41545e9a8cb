/*
 * Carries one String title, and a null passes through without any check.
 */
package com.belratro.wado.common.Bus.event;

public class TitleEvent {

    public String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}
