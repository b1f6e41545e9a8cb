/*
 * Receives the result of an update check started by SettingsPresenterImpl.checkUpdate and answers
 * with a dialog: the update offer, a no-update notice, a confirmation when not on Wi-Fi, or a
 * time-out notice.
 */
package com.belratro.wado.presenter.setting;

import android.content.Context;

import com.belratro.wado.R;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
    final SettingsPresenterImpl presenter;
    final Context context;

    UpdateListener(SettingsPresenterImpl presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }
    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // After detach the view is null, so the result is dropped and no dialog is shown.
        if (presenter.view == null || context == null) {
            return;
        }
        presenter.view.hideLoading();
        // Status values outside 0 to 3 only hide loading and leave the listener set.
        switch (updateStatus) {
            case 0: // has update
                AppLogger.info(SettingsPresenterImpl.TAG, "Found new version: " + updateInfo.version);
                presenter.showUpdateDialog(updateInfo, context);
                // Clearing the listener after the dialog keeps later checks from reaching this
                // instance; cases 1 and 3 do the same.
                UmengUpdateAgent.setUpdateListener(null);
                break;
            case 1: // has no update
                AppLogger.info(SettingsPresenterImpl.TAG, "Already the newest version");
                DialogBuilder dialog = new DialogBuilder(context);
                dialog.setTitle(R.string.title_no_update)
                        .setMessage(R.string.hint_no_update)
                        .setPositiveButton(R.string.action_ok, null)
                        .create()
                        .show();
                UmengUpdateAgent.setUpdateListener(null);
                break;

            case 2: // not on wifi, ask before updating
                // The listener stays registered here. OK, wired as the negative button, shows
                // loading and forces the update; Cancel, the positive button, clears the listener.
                DialogBuilder dialogBuilderTwo = new DialogBuilder(context);
                dialogBuilderTwo.setTitle(R.string.title_no_update)
                        .setMessage(R.string.hint_force_update_not_wifi)
                        .setNegativeButton(R.string.action_ok, new ForceUpdateListener(this))
                        .setPositiveButton(R.string.cancel, new CancelUpdateListener(this))
                        .create()
                        .show();
                break;
            case 3: // time out
                DialogBuilder dialogBuilderThree = new DialogBuilder(context);
                dialogBuilderThree.setTitle(R.string.title_no_update)
                        .setMessage(R.string.hint_update_time_out)
                        .setPositiveButton(R.string.action_ok, null)
                        .create()
                        .show();
                UmengUpdateAgent.setUpdateListener(null);
                break;
        }
    }
}
