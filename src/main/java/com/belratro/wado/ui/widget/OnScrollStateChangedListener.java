/*
 * Single-method callback receiving a ScrollState from the observable scroll view library.
 */
package com.belratro.wado.ui.widget;

import com.github.ksoichiro.android.observablescrollview.ScrollState;

public interface OnScrollStateChangedListener {
	void onScrollStateChanged(ScrollState scrollState);
}
