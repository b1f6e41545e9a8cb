/*
 * Reports a completed share of the wrapped BiuBean to the outer fragment's topic presenter as a
 * ShareResultBean. Start and cancel events are ignored. On error it runs
 * SquareRecommendFragmentClosure8x1 on the UI thread, but only while the fragment is attached.
 */
package com.belratro.wado.ui.square;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.ui.widget.ShareCallback;

class ShareCallbackHandler implements ShareCallback {
    final SquareRecommendFragment outerFragment;
    final BiuBean bean;

    ShareCallbackHandler(SquareRecommendFragment fragment, BiuBean bean) {
        this.outerFragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onShareStart(String platform) {
    }

    @Override
    public void onShareComplete(String platform) {
        ShareResultBean result = new ShareResultBean();
        result.setTargetType(3);
        // The numeric biu id is sent as its decimal string form.
        result.setTargetId(Long.toString(this.bean.getBiuId()));
        // The platform name passed to the callback is turned into the platform code stored in the
        // result.
        result.setShareType(ConstellationUtils.getSharePlatformCode(platform));
        result.setSupplement("");
        this.outerFragment.topicPresenter.onShareResult(result);
    }

    @Override
    public void onShareCancel(String platform) {
    }

    @Override
    public void onShareError(String platform, String message) {
        // getActivity() returns null once the fragment is detached, so the attachment check must
        // come before runOnUiThread.
        if (this.outerFragment.isAdded()) {
            this.outerFragment.getActivity().runOnUiThread(new SquareRecommendFragmentClosure8x1(this));
        }
    }

}
