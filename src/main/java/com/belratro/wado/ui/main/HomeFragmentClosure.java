package com.belratro.wado.ui.main;

import android.support.v4.view.ViewPager;

class HomeFragmentClosure implements ViewPager.OnPageChangeListener {
    final HomeFragment homeFragment;

    HomeFragmentClosure(HomeFragment paramHomeFragment) {
        this.homeFragment = paramHomeFragment;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void onPageSelected(int paramInt) {
        HomeFragment.access$5600(this.homeFragment, paramInt);
    }
}
