/*
 * Wraps one int level and accepts any int, including values outside 0 to 6.
 */
package com.belratro.wado.common.Bus.event;

public class LevelEvent {
    public int level;

    public LevelEvent(int level) {
        this.level = level;
    }
}
