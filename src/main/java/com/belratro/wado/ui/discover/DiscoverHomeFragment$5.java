package com.belratro.wado.ui.discover;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class DiscoverHomeFragment$5 implements OnRippleCompleteListener {
	final DiscoverHomeFragment fragment;

	DiscoverHomeFragment$5(DiscoverHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(RippleView rippleView) {
		this.fragment.mFilterBar.callOnClick();
	}
}
