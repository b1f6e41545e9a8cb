package com.belratro.wado.common.Bus.event;

public class CustomWordPositionEvent {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public CustomWordPositionEvent(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
