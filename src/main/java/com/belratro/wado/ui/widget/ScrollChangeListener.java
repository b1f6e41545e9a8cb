/*
 * Callback receiving the new and previous x and y scroll positions.
 */
package com.belratro.wado.ui.widget;

public interface ScrollChangeListener
{
    public void onScrollChanged( int x, int y, int oldx, int oldy );
}
