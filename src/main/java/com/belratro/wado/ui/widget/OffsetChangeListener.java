/*
 * Single-method callback that receives one integer offset value.
 */
package com.belratro.wado.ui.widget;

/**
 * 滚动列表滚动事件监听接口.
 */
public interface OffsetChangeListener
{
    public void onOffsetChanged( int offset );
}
