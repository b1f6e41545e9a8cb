package com.belratro.wado.ui.main;

import cn.sharesdk.tencent.qq.QQ;

class HomeFragmentClosure9 implements Runnable {
    final HomeFragment homeFragment;
    final String platform;

    HomeFragmentClosure9(HomeFragment paramHomeFragment, String paramString) {
        this.homeFragment = paramHomeFragment;
        this.platform = paramString;
    }

    @Override
    public void run() {
        int i = this.platform.equals(QQ.NAME) ? 2131100014 : 2131100015;
        this.homeFragment.showToast(this.homeFragment.getActivity().getString(i));
    }
}
