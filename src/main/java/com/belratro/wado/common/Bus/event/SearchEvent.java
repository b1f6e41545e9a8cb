/*
 * Has no constructor, so time starts at 0 and keyword at null until assigned.
 */
package com.belratro.wado.common.Bus.event;

public class SearchEvent {

    public long time;
    public String keyword;
}
