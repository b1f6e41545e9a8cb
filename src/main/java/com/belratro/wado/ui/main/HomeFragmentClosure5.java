package com.belratro.wado.ui.main;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class HomeFragmentClosure5 implements OnRippleCompleteListener {
    final HomeFragment homeFragment;

    HomeFragmentClosure5(HomeFragment paramHomeFragment) {
        this.homeFragment = paramHomeFragment;
    }

    @Override
    public void onComplete(RippleView paramRippleView) {
        this.homeFragment.onClick(this.homeFragment.mLaunchEvent);
    }
}
