package com.belratro.wado.ui.discover;

import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class DiscoverHomeFragment$2 implements ValueAnimator.AnimatorUpdateListener {
	final DiscoverHomeFragment fragment;

	DiscoverHomeFragment$2(DiscoverHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		try {
			float value = (float) ((Float) animation.getAnimatedValue()).floatValue();
			ViewHelper.setTranslationY(this.fragment.mHomeTopbar, value);
			ViewHelper.setTranslationY(this.fragment.mSwipeRefresh, value);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.fragment.mSwipeRefresh
					.getLayoutParams();
			params.height = (-((int) value) + this.fragment.mHomeContainer
					.getHeight()) - this.fragment.mHomeTopbar.getHeight();
			this.fragment.mSwipeRefresh.requestLayout();
		} catch (NullPointerException e) {
		}
	}
}
