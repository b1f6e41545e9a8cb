package com.belratro.wado.ui.main;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class HomeFragmentClosure7 implements ValueAnimator.AnimatorUpdateListener {
    final HomeFragment homeFragment;
    final int total;

    HomeFragmentClosure7(HomeFragment paramHomeFragment, int paramInt) {
        this.homeFragment = paramHomeFragment;
        this.total = paramInt;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator paramx) {
        try {
            float f1 = ((Float) paramx.getAnimatedValue()).floatValue();
            float f2 = f1 / this.total;
            ViewHelper.setTranslationY(this.homeFragment.mBottomMenu, f1);
            ViewHelper.setTranslationY(this.homeFragment.mBottomLayout, f1);
            ViewHelper.setTranslationY(this.homeFragment.mBottomLine, f1);
            ViewHelper.setTranslationY(this.homeFragment.mLaunchEvent, f1);
            ViewHelper.setAlpha(this.homeFragment.mBottomMenu, f2);
            this.homeFragment.mHomeContainer.requestLayout();
        } catch (NullPointerException localNullPointerException) {
            // views may already be released
        }
    }
}
