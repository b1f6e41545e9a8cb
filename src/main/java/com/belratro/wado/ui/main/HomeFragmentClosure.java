package com.belratro.wado.ui.main;

import android.support.v4.view.dw;

class HomeFragmentClosure implements dw {
    final HomeFragment homeFragment;

    HomeFragmentClosure(HomeFragment paramHomeFragment) {
        this.homeFragment = paramHomeFragment;
    }

    @Override
    public void a(int paramInt) {
    }

    @Override
    public void a(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void b(int paramInt) {
        HomeFragment.access$5600(this.homeFragment, paramInt);
    }
}
