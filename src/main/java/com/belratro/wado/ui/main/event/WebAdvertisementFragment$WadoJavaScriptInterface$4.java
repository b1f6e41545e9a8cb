package com.belratro.wado.ui.main.event;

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
                    new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(2131100336).setMessage(2131099893).setPositiveButton(2131099928, (DialogInterface.OnClickListener) null).create().show();
                    UmengUpdateAgent.setUpdateListener(null);
                    break;
                case 2:
                    new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(2131100336).setMessage(2131099927).setNegativeButton(2131099928, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jsInterface.showWaitingWindow();
                            UmengUpdateAgent.forceUpdate(jsInterface.baseFragment.getActivity());
                        }
                    }).setPositiveButton(2131099898, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UmengUpdateAgent.setUpdateListener(null);
                        }
                    }).create().show();
                    break;
                case 3:
                    new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(2131100336).setMessage(2131099909).setPositiveButton(2131099928, (DialogInterface.OnClickListener) null).create().show();
                    UmengUpdateAgent.setUpdateListener(null);
                    break;
            }
        } catch (Exception e) {
        }
    }
}
