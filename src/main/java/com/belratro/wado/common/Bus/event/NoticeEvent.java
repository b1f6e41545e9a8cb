/*
 * Empty marker type with no fields and a no-argument constructor.
 */
package com.belratro.wado.common.Bus.event;

public class NoticeEvent {

    public NoticeEvent(){

    }
}
