package com.belratro.wado.ui.main;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class HomeFragmentClosure4 implements OnRippleCompleteListener {
    final HomeFragment homeFragment;

    HomeFragmentClosure4(HomeFragment paramHomeFragment) {
        this.homeFragment = paramHomeFragment;
    }

    @Override
    public void onComplete(RippleView paramRippleView) {
        this.homeFragment.onClick(this.homeFragment.mChooseAllRipple);
    }
}
