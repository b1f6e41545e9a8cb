package com.belratro.wado.ui.main.event;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;
import com.belratro.wado.WadoApplication;

class WebAdvertisementFragment$WadoJavaScriptInterface$10 implements Runnable {
    final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;

    WebAdvertisementFragment$WadoJavaScriptInterface$10(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        ShareCallback callback = new ShareCallback() {
            @Override
            public void onShareStart(String platform) {
            }

            @Override
            public void onShareComplete(String platform) {
                ShareResultBean shareInfo = new ShareResultBean();
                shareInfo.setTargetType(4);
                shareInfo.setShareType(ConstellationUtils.getSharePlatformCode(platform));
                shareInfo.setTargetId("0");
                shareInfo.setSupplement("");
                jsInterface.fragment.shareSubmitter.onShareResult(shareInfo);
            }

            @Override
            public void onShareError(String platform, String errMsg) {
                jsInterface.baseFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(WadoApplication.getInstance(), R.string.dialog_event_share_fail, 0).show();
                    }
                });
            }

            @Override
            public void onShareCancel(String platform) {
            }
        };
        ShareDialog dialog = new ShareDialog(this.jsInterface.baseFragment.getActivity().getApplicationContext(), true, callback);
        dialog.showSharePopup(this.jsInterface.baseFragment.getString(R.string.popup_share_app), true).showAtLocation(this.jsInterface.baseFragment.rootView, 17, 0, 0);
    }
}
