package com.belratro.wado.ui.hot;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.ui.widget.ShareCallback;

class TopicCategoryFragmentClosure6 implements ShareCallback {
    final TopicCategoryFragment fragment;
    final BiuBean bean;

    TopicCategoryFragmentClosure6(TopicCategoryFragment topicCategoryFragment, BiuBean biuBean) {
        this.fragment = topicCategoryFragment;
        this.bean = biuBean;
    }

    @Override
    public void onShareComplete(String str) {
        ShareResultBean shareResultBean = new ShareResultBean();
        shareResultBean.setTargetType(3);
        shareResultBean.setTargetId(Long.toString(this.bean.getBiuId()));
        shareResultBean.setShareType(ConstellationUtils.getSharePlatformCode(str));
        shareResultBean.setSupplement("");
        this.fragment.userPresenter.onShareResult(shareResultBean);
    }

    @Override
    public void onShareError(String str, String str2) {
        if (this.fragment.isAdded()) {
            this.fragment.getActivity().runOnUiThread(new TopicCategoryFragmentClosure6x1(this));
        }
    }

    @Override
    public void onShareCancel(String str) {
    }

    @Override
    public void onShareStart(String str) {
    }
}
