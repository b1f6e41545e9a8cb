package com.belratro.wado.ui.square;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.ui.widget.ShareCallback;

class SquareFollowFragmentClosure7 implements ShareCallback {
    final SquareFollowFragment fragment;
    final BiuBean bean;

    SquareFollowFragmentClosure7(SquareFollowFragment fragment, BiuBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onShareCancel(String platform) {
    }

    @Override
    public void onShareComplete(String platform) {
        ShareResultBean shareResultBean = new ShareResultBean();
        shareResultBean.setTargetType(3);
        shareResultBean.setTargetId(Long.toString(bean.getBiuId()));
        shareResultBean.setShareType(ConstellationUtils.getSharePlatformCode(platform));
        shareResultBean.setSupplement("");
        fragment.followHelper.onShareResult(shareResultBean);
    }

    @Override
    public void onShareError(String platform, String message) {
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new SquareFollowFragmentClosure7x1(this));
        }
    }

    @Override
    public void onShareStart(String platform) {
    }
}
