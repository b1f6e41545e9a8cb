/*
 * OK button of the clear-cache confirmation built by SettingsPresenterImpl.clearCache; each tap
 * starts a new ClearCacheTask on the stored context.
 */
package com.belratro.wado.presenter.setting;

import android.content.Context;
import android.content.DialogInterface;

import com.belratro.wado.model.cache.ClearCacheTask;

class ClearCacheListener implements DialogInterface.OnClickListener {
    final SettingsPresenterImpl presenter;
    final Context context;

    ClearCacheListener(SettingsPresenterImpl presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ClearCacheTask(context).execute();
    }
}
