/*
 * Positive button of the new-version dialog from SettingsPresenterImpl.showUpdateDialog. It keeps
 * the UpdateResponse from that check, so the click can look up or fetch the matching package
 * through UmengUpdateAgent.
 */
package com.belratro.wado.presenter.setting;

import android.content.Context;
import android.content.DialogInterface;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

class InstallListener implements DialogInterface.OnClickListener {
    final SettingsPresenterImpl presenter;
    final Context context;
    final UpdateResponse response;

    InstallListener(SettingsPresenterImpl presenter, Context context, UpdateResponse response) {
        this.presenter = presenter;
        this.context = context;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // install an already downloaded package, otherwise download it first
        File file = UmengUpdateAgent.downloadedFile(context, response);
        if (file != null) {
            UmengUpdateAgent.startInstall(context, file);
        } else {
            UmengUpdateAgent.startDownload(context, response);
        }
    }
}
