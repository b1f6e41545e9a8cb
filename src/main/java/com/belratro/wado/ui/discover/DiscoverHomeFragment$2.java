package com.belratro.wado.ui.discover;

import android.widget.LinearLayout;

import com.b.a.x;
import com.b.a.z;
import com.b.c.a_2;

class DiscoverHomeFragment$2 implements z {
	final DiscoverHomeFragment fragment;

	DiscoverHomeFragment$2(DiscoverHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(x animation) {
		try {
			float value = (float) ((Float) animation.k()).floatValue();
			a_2.c(this.fragment.mHomeTopbar, value);
			a_2.c(this.fragment.mSwipeRefresh, value);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.fragment.mSwipeRefresh
					.getLayoutParams();
			params.height = (-((int) value) + this.fragment.mHomeContainer
					.getHeight()) - this.fragment.mHomeTopbar.getHeight();
			this.fragment.mSwipeRefresh.requestLayout();
		} catch (NullPointerException e) {
		}
	}
}
