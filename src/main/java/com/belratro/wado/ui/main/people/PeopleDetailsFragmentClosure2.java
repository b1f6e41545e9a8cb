/*
 * Share callback for one BiuBean in the people-details fragment. A completed share builds a
 * ShareResultBean with target type 3, the bean's id, the platform code from ConstellationUtils and
 * an empty supplement, and hands it to the fragment's actionPresenter. A failed share posts the
 * failure toast to the UI thread. Start and cancel events do nothing.
 */
package com.belratro.wado.ui.main.people;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.ui.widget.ShareCallback;

class PeopleDetailsFragmentClosure2 implements ShareCallback {

    final PeopleDetailsFragment fragment;
    final BiuBean bean;

    PeopleDetailsFragmentClosure2(PeopleDetailsFragment fragment, BiuBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onShareCancel(String platform) {
    }

    @Override
    public void onShareComplete(String platform) {
        ShareResultBean resultBean = new ShareResultBean();
        resultBean.setTargetType(3);
        // The numeric id becomes a decimal string, e.g. 42 becomes "42".
        resultBean.setTargetId(Long.toString(this.bean.getBiuId()));
        resultBean.setShareType(ConstellationUtils.getSharePlatformCode(platform));
        resultBean.setSupplement("");
        this.fragment.actionPresenter.onShareResult(resultBean);
    }

    @Override
    public void onShareError(String platform, String message) {
        // Once the fragment is detached, getActivity() returns null, so the toast is skipped
        // instead of failing.
        if (this.fragment.isAdded()) {
            this.fragment.getActivity().runOnUiThread(new ShareErrorToastRunnable(this));
        }
    }

    @Override
    public void onShareStart(String platform) {
    }
}
