package com.belratro.wado.ui.main.event;

import com.belratro.wado.R;
import android.content.DialogInterface;

import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class WebAdvertisementFragment$WadoJavaScriptInterface$4 implements UmengUpdateListener {
    final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;

    WebAdvertisementFragment$WadoJavaScriptInterface$4(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        try {
            this.jsInterface.dismissWaitingWindow();
            switch (updateStatus) {
                case 0:
                    AppLogger.info(WebAdvertisementFragment.TAG, "Found new version: " + updateInfo.version);
                    this.jsInterface.showUpdateVersionPopup(updateInfo);
                    UmengUpdateAgent.setUpdateListener(null);
                    break;
                case 1:
                    AppLogger.info(WebAdvertisementFragment.TAG, "Already the newest version");
                    new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(R.string.sys_setting_check_version).setMessage(R.string.dialog_already_lastest_version).setPositiveButton(R.string.dialog_ok, (DialogInterface.OnClickListener) null).create().show();
                    UmengUpdateAgent.setUpdateListener(null);
                    break;
                case 2:
                    new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(R.string.sys_setting_check_version).setMessage(R.string.dialog_no_wifi_confirm).setNegativeButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jsInterface.showWaitingWindow();
                            UmengUpdateAgent.forceUpdate(jsInterface.baseFragment.getActivity());
                        }
                    }).setPositiveButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UmengUpdateAgent.setUpdateListener(null);
                        }
                    }).create().show();
                    break;
                case 3:
                    new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(R.string.sys_setting_check_version).setMessage(R.string.dialog_find_new_version_fail).setPositiveButton(R.string.dialog_ok, (DialogInterface.OnClickListener) null).create().show();
                    UmengUpdateAgent.setUpdateListener(null);
                    break;
            }
        } catch (Exception e) {
        }
    }
}
