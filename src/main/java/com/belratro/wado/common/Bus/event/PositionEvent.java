/*
 * Carries an index, a topicId and a selected flag. The constructor takes index first and topicId
 * second, unlike the field order.
 */
package com.belratro.wado.common.Bus.event;

public class PositionEvent {

    public long topicId;
    public int index;

    public boolean selected;

    public PositionEvent(int index, long topicId, boolean selected) {
        this.index = index;
        this.topicId = topicId;
        this.selected = selected;
    }
}
