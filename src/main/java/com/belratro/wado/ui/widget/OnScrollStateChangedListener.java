package com.belratro.wado.ui.widget;

import com.belratro.observablescrollview.ScrollState;

public interface OnScrollStateChangedListener {
	void onScrollStateChanged(ScrollState scrollState);
}
