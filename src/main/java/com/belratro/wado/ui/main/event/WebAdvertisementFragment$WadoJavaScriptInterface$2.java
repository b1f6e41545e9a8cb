package com.belratro.wado.ui.main.event;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;

class WebAdvertisementFragment$WadoJavaScriptInterface$2 implements Runnable {
    final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;
    final String description;
    final String shareImagePath;
    final String topicId;
    final String topicName;

    WebAdvertisementFragment$WadoJavaScriptInterface$2(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface, String shareImagePath, String topicName, String description, String topicId) {
        this.jsInterface = jsInterface;
        this.shareImagePath = shareImagePath;
        this.topicName = topicName;
        this.description = description;
        this.topicId = topicId;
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
                shareInfo.setTargetType(5);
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
        ShareDialog dialog = new ShareDialog(this.jsInterface.baseFragment.getActivity().getApplicationContext(), this.shareImagePath, this.topicName, this.description, this.topicId, callback);
        dialog.showSharePopup(this.jsInterface.baseFragment.getString(R.string.popup_share), true).showAtLocation(this.jsInterface.baseFragment.rootView, 17, 0, 0);
    }
}
