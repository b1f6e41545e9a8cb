/*
 * Holds a type, an event id and a count, all set together by the only constructor and changeable
 * through setters; with no no-argument constructor, every instance starts with all three values
 * supplied by its creator.
 */
package com.belratro.wado.model.models;

public class StatisticsBean {

    private int type;

    private long eventId;

    private long count;

    public StatisticsBean(int type,  long eventId, long count) {
        this.type = type;
        this.eventId = eventId;
        this.count = count;
    }

    public long getCount() {
        return count;
    }

    public long getEventId() {
        return eventId;
    }

    public int getType() {
        return type;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
