/*
 * Holds a height and a width, and the constructor takes height first, then width.
 */
package com.belratro.wado.common.Bus.event;

public class SizeEvent {

    public int height;
    public int width;

    public SizeEvent(int height, int width) {
        this.height = height;
        this.width = width;
    }
}
