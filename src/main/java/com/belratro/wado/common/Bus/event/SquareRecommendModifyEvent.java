/*
 * Event carrying the position of a modified square recommendation item.
 */
package com.belratro.wado.common.Bus.event;

public class SquareRecommendModifyEvent {
    public int position;

    public SquareRecommendModifyEvent(int position) {
        this.position = position;
    }
}
