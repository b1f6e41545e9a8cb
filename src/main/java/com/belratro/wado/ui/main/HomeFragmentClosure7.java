package com.belratro.wado.ui.main;

import com.b.a.x;
import com.b.a.z;
import com.b.c.a_2;

class HomeFragmentClosure7 implements z {
    final HomeFragment homeFragment;
    final int total;

    HomeFragmentClosure7(HomeFragment paramHomeFragment, int paramInt) {
        this.homeFragment = paramHomeFragment;
        this.total = paramInt;
    }

    @Override
    public void a(x paramx) {
        try {
            float f1 = ((Float) paramx.k()).floatValue();
            float f2 = f1 / this.total;
            a_2.c(this.homeFragment.mBottomMenu, f1);
            a_2.c(this.homeFragment.mBottomLayout, f1);
            a_2.c(this.homeFragment.mBottomLine, f1);
            a_2.c(this.homeFragment.mLaunchEvent, f1);
            a_2.a(this.homeFragment.mBottomMenu, f2);
            this.homeFragment.mHomeContainer.requestLayout();
        } catch (NullPointerException localNullPointerException) {
            // views may already be released
        }
    }
}
