/*
 * Cancel button of the not-on-Wi-Fi update dialog; it clears UmengUpdateAgent's update listener,
 * so the pending check no longer reports to UpdateListener.
 */
package com.belratro.wado.presenter.setting;

import android.content.DialogInterface;

import com.umeng.update.UmengUpdateAgent;

class CancelUpdateListener implements DialogInterface.OnClickListener {
    final UpdateListener parent;

    CancelUpdateListener(UpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UmengUpdateAgent.setUpdateListener(null);
    }
}
