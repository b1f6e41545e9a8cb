/*
 * Single-method callback with no arguments, invoked to signal an action.
 */
package com.belratro.wado.ui.widget;

public interface OnActionListener
{
    public void onAction();
}
