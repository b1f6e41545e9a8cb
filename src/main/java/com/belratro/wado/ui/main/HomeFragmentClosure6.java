package com.belratro.wado.ui.main;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

class HomeFragmentClosure6 implements Runnable {
    final HomeFragment homeFragment;

    HomeFragmentClosure6(HomeFragment paramHomeFragment) {
        this.homeFragment = paramHomeFragment;
    }

    @Override
    public void run() {
        if (this.homeFragment.tourGuide != null) {
            this.homeFragment.tourGuide.a();
            this.homeFragment.tourGuide = null;
            WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setFirstLaunchTopicFinish(true);
        }
    }
}
