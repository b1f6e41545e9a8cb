/*
 * Checks for a newer app version through the Umeng update agent and decides how to offer it.
 * checkUpdate registers a result listener and starts the check. When the result reports an update,
 * the stored Wi-Fi preference picks a handler: handleWifiUpdate downloads in the background and
 * then offers to install, while handleManualUpdate asks before downloading. Both handlers first
 * look for a package already on disk and, if there is one, go straight to an install dialog whose
 * text comes from the response and formatSize. The shared UserSession.updateChecking flag is set
 * before a handler runs and cleared by the dialog buttons or a failed file lookup, so a repeated
 * result shows no second dialog meanwhile.
 */
package com.belratro.wado.common.utils;

import android.content.DialogInterface;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 程序更新处理器
 */
public class AppUpdater {
    /**
     * Log tag shared by every log call here, including those made inside the anonymous listeners.
     */
    static final String TAG = AppUpdater.class.getSimpleName();

    /**
     * 友盟sdk检测升级
     */
    public static void checkUpdate() {
        // Automatic popup is turned off so the listener below decides which dialog appears;
        // handleWifiUpdate turns it back on before its silent check.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int status, UpdateResponse updateInfo) {
                // Only status 0 and 1 are handled; any other status is ignored without logging.
                switch (status) {
                    case 0: // has update
                        AppLogger.info(TAG, "has new version");
                        // The stored Wi-Fi toggle chooses the branch: true starts a silent
                        // download first, false asks the user before anything downloads.
                        if (WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getUpdateVersionInWifiToggle()) {
                            // The flag is set before the handler runs, so a repeated callback
                            // while a dialog is pending does nothing.
                            if(!UserSession.updateChecking){
                                UserSession.updateChecking = true;
                                try{
                                    handleWifiUpdate(updateInfo);
                                } catch (Exception e){
                                    AppLogger.warn(TAG, "error happened during show new version dialog.", e);
                                }
                            }
                        } else {
                            try {
                                if (!UserSession.updateChecking) {
                                    UserSession.updateChecking = true;
                                    handleManualUpdate(updateInfo);
                                }
                                // On the normal path this break leaves the switch; after an
                                // exception, control reaches the break below with the same effect.
                                break;
                            } catch (Exception e) {
                                AppLogger.warn(TAG, "error happened during show new version dialog.", e);
                            }
                        }
                        break;
                    case 1: // has no update
                        AppLogger.info(TAG, "Already the newest version");
                        break;
                    default:
                        break;
                }
            }
        });
        UmengUpdateAgent.setUpdateCheckConfig(false);
        UmengUpdateAgent.setRichNotification(true);
        // The check runs with the current activity when one is tracked, else with the application
        // instance, so it can start before any activity exists.
        UmengUpdateAgent.update(UserSession.currentActivity == null ? WadoApplication.getInstance() : UserSession.currentActivity);
    }

    /**
     * 友盟的静默升级
     */
    private static UmengUpdateListener createSilentListener(){
        // Returns a listener that ignores every result; handleWifiUpdate installs it so the silent
        // check's result is not handled by the dialog logic set up in checkUpdate.
        return new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {

            }
        };
    }

    /**
     * Offers an update when the Wi-Fi option is on: a package already on disk gets an install
     * dialog at once, otherwise a silent download starts and the install dialog is shown from the
     * download-end callback.
     */
    static void handleWifiUpdate(final UpdateResponse updateInfo){
        final File file;
        // If looking up a downloaded package throws, the flag is cleared here because no dialog
        // will ever clear it, which lets a later check try again.
        try{
            file = UmengUpdateAgent.downloadedFile(UserSession.currentActivity, updateInfo);
        } catch (Exception e){
            AppLogger.warn(TAG, "get downloadedFile fail", e);
            UserSession.updateChecking = false;
            return;
        }
        // The dialog text has four lines: version label and version, size label and formatted
        // size, the content label, then the update log. It is final so the nested click and
        // download listeners can read it.
        final String message = WadoApplication.resources.getString(R.string.dialog_new_version_title_version) + updateInfo.version +
                "\n" + WadoApplication.resources.getString(R.string.dialog_new_version_title_size) + formatSize(updateInfo.target_size) +
                "\n" + WadoApplication.resources.getString(R.string.dialog_new_version_title_content) +
                "\n" + updateInfo.updateLog;
        if(file == null){//本地没有已下载好的最新版本，则静默下载
            // Auto popup is switched on for the silent update, and the no-op listener replaces the
            // one from checkUpdate before silentUpdate starts.
            UmengUpdateAgent.setUpdateAutoPopup(true);
            UmengUpdateAgent.setUpdateListener(createSilentListener());
            UmengUpdateAgent.silentUpdate(UserSession.currentActivity);
            UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {

                @Override
                public void OnDownloadStart() {

                }

                @Override
                public void OnDownloadUpdate(int i) {

                }

                @Override
                public void OnDownloadEnd(int i, String s) {
                    AppLogger.info(TAG, "OnDownloadEnd, file : " + s);
                    // Only end code 1 with a non-empty path counts as a finished download; any
                    // other outcome returns without a dialog and leaves the flag as it is.
                    if (i != 1 || s == null || s.equals("")) {
                        return;
                    } else {
                        try {
                            new DialogBuilder(UserSession.currentActivity)
                                    .setTitle(R.string.dialog_new_version_title)
                                    .setMessage(message)
                                    .setPositiveButton(R.string.dialog_new_version_button_install, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                // Installs from the path reported by the download,
                                                // since the earlier lookup returned null on this
                                                // branch; an exception from startInstall is
                                                // swallowed and skips the flag reset.
                                                UmengUpdateAgent.startInstall(UserSession.currentActivity, new File(s));
                                                UserSession.updateChecking = false;
                                            } catch (Exception e) {
                                            }
                                        }
                                    }).setNegativeButton(R.string.dialog_new_version_button_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancelling clears the flag so the next update result
                                            // can show a dialog again.
                                            UserSession.updateChecking = false;
                                        }
                                    }).create()
                                    .show();
                        } catch (Exception e) {
                            AppLogger.warn(TAG, "error happened during show update dialog", e);
                        }
                    }
                }
            });
        } else {//本地已下载好的最新版本，提示安装
            // A package for this response is already on disk, so the user is offered installation
            // directly.
            AppLogger.info(TAG, "new version is downloaded.");
            try {
                new DialogBuilder(UserSession.currentActivity)
                        .setTitle(R.string.dialog_new_version_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.dialog_new_version_button_install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try{
                                    UmengUpdateAgent.startInstall(UserSession.currentActivity, file);
                                    UserSession.updateChecking = false;
                                } catch (Exception e){}
                            }
                        }).setNegativeButton(R.string.dialog_new_version_button_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UserSession.updateChecking = false;
                            }
                        }).create()
                        .show();
            } catch (Exception e) {
                AppLogger.error(TAG, "error happened during show install dialog.");
            }
        }
    }

    /**
     * 提示升级
     */
    static void handleManualUpdate(final UpdateResponse updateInfo) {
        // Used when the Wi-Fi option is off: nothing is downloaded until the user confirms. The
        // file lookup and message are built exactly as in handleWifiUpdate.
        final File file;
        try{
            file = UmengUpdateAgent.downloadedFile(UserSession.currentActivity, updateInfo);
        } catch (Exception e){
            AppLogger.warn(TAG, "get downloadedFile fail", e);
            UserSession.updateChecking = false;
            return;
        }
        final String message = WadoApplication.resources.getString(R.string.dialog_new_version_title_version) + updateInfo.version +
                "\n" + WadoApplication.resources.getString(R.string.dialog_new_version_title_size) + formatSize(updateInfo.target_size) +
                "\n" + WadoApplication.resources.getString(R.string.dialog_new_version_title_content) +
                "\n" + updateInfo.updateLog;
        AppLogger.info(TAG, "download file : " + file);
        if(file == null){//本地没有已下载好的最新版本，则提示下载
            // This dialog is not inside a try, so a failure while building or showing it
            // propagates to the catch in checkUpdate, which logs it.
            new DialogBuilder(UserSession.currentActivity)
                    .setTitle(R.string.dialog_new_version_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_new_version_button_install, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppLogger.info(TAG, "start to silent update.");
                            try{
                                // Confirming starts the download described by the response; the
                                // flag is cleared once startDownload returns, not when the
                                // download finishes.
                                UmengUpdateAgent.startDownload(UserSession.currentActivity, updateInfo);
                                UserSession.updateChecking = false;
                            } catch (Exception e){}
                        }
                    }).setNegativeButton(R.string.dialog_new_version_button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserSession.updateChecking = false;
                        }
                    }).create()
                    .show();
        } else {//本地已下载好的最新版本，提示安装
            AppLogger.info(TAG, "new version is downloaded.");
            try {
                new DialogBuilder(UserSession.currentActivity)
                        .setTitle(R.string.dialog_new_version_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.dialog_new_version_button_install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try{
                                    UmengUpdateAgent.startInstall(UserSession.currentActivity, file);
                                    UserSession.updateChecking = false;
                                } catch (Exception e){}
                            }
                        }).setNegativeButton(R.string.dialog_new_version_button_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UserSession.updateChecking = false;
                            }
                        }).create()
                        .show();
            } catch (Exception e) {
                AppLogger.error(TAG, "error happened during show install dialog.");
            }
        }
    }

    /**
     * Turns a byte count string into text: under 1024 as whole bytes, then kilobytes, then
     * megabytes with two decimals. A null or non-numeric size makes parseInt throw, so "0" is
     * returned without a unit.
     */
    private static String formatSize(String size){
        final int originSize;
        try {
            originSize = Integer.parseInt(size);
        } catch (Exception e) {
            return "0";
        }
        if(originSize < 1024){
            return originSize + "B";
        } else {
            // The pattern always prints two decimals and would drop a leading zero, but both
            // branches below format values of at least 1.
            final DecimalFormat df = new DecimalFormat("#.00");
            // This is integer division, so the kilobyte value is whole before it becomes a float:
            // 1536 gives 1.0, shown as "1.00K", while 5000000 gives 4882, which is at least 1024,
            // so 4882/1024 is shown as "4.77M".
            final float kSize = originSize/1024;
            if(kSize < 1024){
                return df.format(kSize) + "K";
            } else{
                return df.format(kSize/1024) + "M";
            }
        }
    }
}
