package com.belratro.wado.ui.main;

import android.view.View;

import com.belratro.wado.common.utils.ConstellationUtils;

class HomeFragmentClosure10 implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeFragmentClosure10(HomeFragment paramHomeFragment) {
        this.homeFragment = paramHomeFragment;
    }

    @Override
    public void onClick(View paramView) {
        if (!ConstellationUtils.isRapidDuplicateTap(paramView.getId())) {
            this.homeFragment.postBiuMenu();
        }
    }
}
