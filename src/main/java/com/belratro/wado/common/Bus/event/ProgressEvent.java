/*
 * Carries position and duration, and optionally offset and speed. The four-argument constructor
 * expects position, offset, duration, speed in that order. The two-argument constructor leaves
 * offset and speed at 0.
 */
package com.belratro.wado.common.Bus.event;

public class ProgressEvent {

    public long position;
    public long duration;
    public long offset;
    public int speed;

    public ProgressEvent(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    public ProgressEvent(long position, long offset, long duration, int speed) {
        this.position = position;
        this.duration = duration;
        this.offset = offset;
        this.speed = speed;
    }
}
