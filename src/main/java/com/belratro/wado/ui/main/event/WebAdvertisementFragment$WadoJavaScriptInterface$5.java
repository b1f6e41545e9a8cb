package com.belratro.wado.ui.main.event;

import com.belratro.wado.R;
import android.content.DialogInterface;

import com.belratro.wado.ui.widget.DialogBuilder;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

class WebAdvertisementFragment$WadoJavaScriptInterface$5 implements Runnable {
    final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;
    final String message;
    final UpdateResponse updateInfo;

    WebAdvertisementFragment$WadoJavaScriptInterface$5(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface, String message, UpdateResponse updateInfo) {
        this.jsInterface = jsInterface;
        this.message = message;
        this.updateInfo = updateInfo;
    }

    @Override
    public void run() {
        new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(R.string.dialog_find_new_version).setMessage(this.message).setPositiveButton(R.string.dialog_update_version_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File file = UmengUpdateAgent.downloadedFile(jsInterface.baseFragment.getActivity(), updateInfo);
                if (file != null) {
                    UmengUpdateAgent.startInstall(jsInterface.baseFragment.getActivity(), file);
                } else {
                    UmengUpdateAgent.startDownload(jsInterface.baseFragment.getActivity(), updateInfo);
                }
            }
        }).setNegativeButton(R.string.dialog_update_version_later, (DialogInterface.OnClickListener) null).create().show();
    }
}
