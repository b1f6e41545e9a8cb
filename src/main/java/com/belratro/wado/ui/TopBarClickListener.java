/*
 * Callbacks TopBar invokes for taps on its left button, right button and title.
 */
package com.belratro.wado.ui;

public interface TopBarClickListener{
	public void onLeftClick();
	public void onRightClick();
	public void onTitleClick();
	
}
