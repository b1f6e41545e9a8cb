package com.belratro.wado.ui.main;

import android.content.DialogInterface;

class HomeFragmentClosure2 implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;

    HomeFragmentClosure2(HomeFragment paramHomeFragment) {
        this.homeFragment = paramHomeFragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
