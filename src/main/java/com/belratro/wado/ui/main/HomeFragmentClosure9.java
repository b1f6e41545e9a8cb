package com.belratro.wado.ui.main;

import com.belratro.wado.R;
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
        int i = this.platform.equals(QQ.NAME) ? R.string.launch_biu_share_qq_fail : R.string.launch_biu_share_wecaht_fail;
        this.homeFragment.showToast(this.homeFragment.getActivity().getString(i));
    }
}
