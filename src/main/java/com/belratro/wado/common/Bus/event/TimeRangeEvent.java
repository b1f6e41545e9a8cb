/*
 * Bundles an id, a start and end pair, and a playing flag. The constructor takes start and end
 * before playing.
 */
package com.belratro.wado.common.Bus.event;

public class TimeRangeEvent {
    public long id;

    public long start;
    public long end;

    public boolean playing;

    public TimeRangeEvent(long id, long start, long end, boolean playing) {
        this.id = id;
        this.start = start;
        this.playing = playing;
        this.end = end;
    }
}
