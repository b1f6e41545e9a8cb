package com.belratro.wado.ui.main;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.widget.ShareCallback;

class HomeFragmentClosure11 implements ShareCallback {
    final HomeFragment homeFragment;
    final String sharedPath;

    HomeFragmentClosure11(HomeFragment paramHomeFragment, String paramString) {
        this.homeFragment = paramHomeFragment;
        this.sharedPath = paramString;
    }

    @Override
    public void onShareCancel(String paramString) {
        HomeFragment.access$6400(this.homeFragment, paramString, this.sharedPath);
    }

    @Override
    public void onShareError(String paramString1, String paramString2) {
        if (paramString1.equals(QQ.NAME)) {
            if (this.homeFragment.shareWeixin) {
                ConstellationUtils.deleteFileIfExists(this.sharedPath);
                this.homeFragment.shareDialog.shareWithImage(Wechat.NAME, this.homeFragment.sharedImagePath);
            }
            this.homeFragment.showShareFailure(paramString1, this.sharedPath);
        } else if (paramString1.equals(Wechat.NAME)) {
            this.homeFragment.showShareFailure(paramString1, this.homeFragment.sharedImagePath);
            if ((this.homeFragment.shareQq) && (this.homeFragment.qqShared)) {
                this.homeFragment.sendShareResult();
            }
        }
    }

    @Override
    public void onShareComplete(String paramString) {
        HomeFragment.access$6400(this.homeFragment, paramString, this.sharedPath);
    }

    @Override
    public void onShareStart(String paramString) {
    }
}
