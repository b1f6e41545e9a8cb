package com.belratro.wado.ui.main.event;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.BiuBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class WebAdvertisementFragment$WadoJavaScriptInterface$9 implements Callback<BiuBean> {
    final WebAdvertisementFragment$WadoJavaScriptInterface outer;

    WebAdvertisementFragment$WadoJavaScriptInterface$9(
            WebAdvertisementFragment$WadoJavaScriptInterface wjsi) {
        outer = wjsi;
    }

    @Override
    public void success(BiuBean biu, Response response) {
        try {
            outer.dismissWaitingWindow();
            if (outer.baseFragment.isAdded()) {
                if (biu == null || biu.getBiuId() < 1 || biu.getTopic() == null
                        || biu.getTopic().getTopicId() < 1) {
                    outer.baseFragment.getActivity().runOnUiThread(
                            new WebAdvertisementFragment$WadoJavaScriptInterface$9$1(this)
                    );
                    return;
                } else if (biu.getState() != 1L) {
                    outer.baseFragment.getActivity().runOnUiThread(
                            new WebAdvertisementFragment$WadoJavaScriptInterface$9$2(this)
                    );
                    return;
                }
                try {
                    outer.fragment.shareSubmitter.onBiuStateChanged(biu, ConstellationUtils.getTargetImageWidth(),
                            true);
                } catch (Exception e) {
                    outer.dismissWaitingWindow();
                    outer.baseFragment.getActivity().runOnUiThread(
                            new WebAdvertisementFragment$WadoJavaScriptInterface$9$3(this)
                    );
                }
            }
        } catch (NullPointerException exception) {
            // do nothing
        }
    }

    @Override
    public void failure(RetrofitError error) {
        try {
            outer.dismissWaitingWindow();
            outer.baseFragment.getActivity().runOnUiThread(
                    new WebAdvertisementFragment$WadoJavaScriptInterface$9$4(this)
            );
        } catch (NullPointerException exception) {
            // do nothing
        }
    }
}
