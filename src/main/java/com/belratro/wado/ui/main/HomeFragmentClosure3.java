package com.belratro.wado.ui.main;

import android.content.DialogInterface;

import com.belratro.wado.common.Bus.event.PkJobLaunchEvent;

class HomeFragmentClosure3 implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;
    final PkJobLaunchEvent pkJobEvent;

    HomeFragmentClosure3(HomeFragment paramHomeFragment, PkJobLaunchEvent paramPkJobLaunchEvent) {
        this.homeFragment = paramHomeFragment;
        this.pkJobEvent = paramPkJobLaunchEvent;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.homeFragment.launchTopic(this.pkJobEvent.pkJob);
    }
}
