/*
 * Confirm button of the not-on-Wi-Fi update dialog; it shows loading on the settings view through
 * the parent UpdateListener and then forces an update with that listener's context.
 */
package com.belratro.wado.presenter.setting;

import android.content.DialogInterface;

import com.umeng.update.UmengUpdateAgent;

class ForceUpdateListener implements DialogInterface.OnClickListener {
    final UpdateListener parent;

    ForceUpdateListener(UpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.presenter.view.showLoading();
        UmengUpdateAgent.forceUpdate(parent.context);
    }
}
