/*
 * Checks for a newer app build through the Umeng update agent and leads the user through
 * downloading and installing it with the app's own dialogs. checkForUpdate registers a listener
 * and starts the check. When a newer version is reported, the listener sends it to
 * handleWifiUpdate if the wifi preference is on at that moment, and to handleUpdateResponse
 * otherwise. Both handlers first ask the agent for an already downloaded file, then either offer
 * installation or start a download. The shared flag GlobalUserInfo.isUpdating is set before a
 * handler runs and cleared by the dialog buttons or a failed file lookup, so a result that arrives
 * while one is pending shows nothing.
 */
package com.belratro.wado.common.utils;

import android.app.Dialog;
import android.content.DialogInterface;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.widget.CustomDialog$Builder;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.text.DecimalFormat;

public class VersionUpdateUtil {
    static final String logTag = VersionUpdateUtil.class.getSimpleName();

    /**
     * Turns a byte count given as text into a short label ending in B, K or M, and returns "0"
     * with no unit when the text does not parse as an int. Below 1024 the raw count is used, so
     * 512 gives "512B". The KB step is integer division before the float assignment, so 1536 gives
     * 1 and formats as "1.00K". 3145728 gives 3072 KB, which is 1024 or more, and 3072 / 1024 =
     * 3.0 formats as "3.00M".
     */
    private static String formatFileSize(String fileSizeStr) {
        String formatedSize = "0";
        int fileSize = 0;
        try {
            fileSize =  Integer.parseInt(fileSizeStr);
        } catch(Exception ex) {
            return formatedSize;
        }
        if (fileSize < 1024) {
            formatedSize = fileSize + "B";
        } else {
            DecimalFormat df = new DecimalFormat("#.00");
            float sizeInKB = fileSize / 1024;
            if (sizeInKB < 1024) {
                formatedSize = df.format(sizeInKB) + "K";
            } else {
                formatedSize = df.format(sizeInKB / 1024) + "M";
            }
        }
        return formatedSize;
    }


    /** 检查新版本 **/
    public static void checkForUpdate() {
        // Auto popup is switched off here and is only switched back on in the silent download path
        // of handleWifiUpdate.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Only status 0 (newer version) and status 1 (already newest) are handled; any
                // other status is ignored.
                switch (updateStatus) {
                    case 0: // has update
                        WDLog.info(logTag, "has new version");
                        // The preference is read again on every result, so a change takes effect
                        // on the next check.
                        boolean update_wifi_setting = WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).
                                getUpdateVersionInWifiToggle();

                        if (update_wifi_setting) { // 仅勾选了在wifi模式下才提示更新
                            // The flag is set before the handler runs, so a later result that
                            // arrives while a dialog or download is pending is dropped.
                            if (!GlobalUserInfo.isUpdating) {
                                GlobalUserInfo.isUpdating = true;
                                try {
                                    handleWifiUpdate(updateInfo);
                                } catch (Exception ex) {
                                    WDLog.error(logTag, "error happened during show new version dialog.", ex);
                                }
                            }
                        } else { //有自动更新版本时，直接弹窗

                            // Unlike the wifi branch, this try also covers the flag check.
                            // Exceptions from handleUpdateResponse end up logged here, including
                            // those from the dialog it shows for a missing download, which has no
                            // catch of its own.
                            try {
                                if (!GlobalUserInfo.isUpdating) {
                                    GlobalUserInfo.isUpdating = true;
                                    handleUpdateResponse(updateInfo);
                                }
                            } catch (Exception ex) {
                                WDLog.error(logTag, "error happened during show new version dialog.", ex);

                            }

                        }
                        break;

                    case 1: // has no update
                        WDLog.info(logTag, "Already the newest version");
                        break;

                }
            }
        });

        UmengUpdateAgent.setUpdateCheckConfig(false);

        UmengUpdateAgent.setRichNotification(true);

        // The check is started with the current activity when one is recorded, and with the
        // application context otherwise.
        UmengUpdateAgent.update(GlobalUserInfo.currentActivity == null ? WadoApplication.getContext() : GlobalUserInfo.currentActivity);
    }

    // listener used during silent update, ignores the results
    private static UmengUpdateListener createSilentUpdateListener() {
        return new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {

            }
        };
    }

    /**
     * Handles a newer version when the wifi preference is on. If the agent already has the file,
     * it offers to install it. Otherwise it starts a silent download and offers installation once
     * the download listener reports success. A failed lookup clears the flag and returns.
     */
    static void handleWifiUpdate(UpdateResponse updateInfo) {
        // handle update tasks in wifi environment
        // download this new version slient
        File downloadFile = null;

        try {
            // check if the new version is downloaded
            downloadFile = UmengUpdateAgent.downloadedFile(GlobalUserInfo.currentActivity, updateInfo);
        } catch(Exception ex) {
            WDLog.error(logTag, "get downloadedFile fail", ex);
            GlobalUserInfo.isUpdating = false;
            return;
        }

        final File file = downloadFile;
        // Dialog title text: version, formatted size and change log, each after its string
        // resource label and separated by newlines. handleUpdateResponse builds the same text.
        final String message = WadoApplication.instance.getString(R.string.updateVersion) + updateInfo.version + "\n"
                + WadoApplication.instance.getString(R.string.updateSize) + formatFileSize(updateInfo.target_size)
                + "\n" + WadoApplication.instance.getString(R.string.updateLog) + "\n" + updateInfo.updateLog;
        if (file == null) {
            // new version is not download, start to download
            UmengUpdateAgent.setUpdateAutoPopup(true);
            UmengUpdateAgent.setUpdateListener(createSilentUpdateListener());
            UmengUpdateAgent.silentUpdate(GlobalUserInfo.currentActivity);
            UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {

                @Override
                public void OnDownloadUpdate(int percent) {

                }

                @Override
                public void OnDownloadStart() {

                }

                @Override
                public void OnDownloadEnd(int result, String file) {
                    WDLog.info(logTag, "OnDownloadEnd, file : " + file);
                    // Copied into a final local so the click handler below can read it.
                    final String filePath = file;

                    // Only result 1 with a non-empty path shows the install prompt; other outcomes
                    // show nothing.
                    if(result == 1) { // download success
                        if(file != null && !file.equals("")) {
                            try {
                                Dialog dlg = new CustomDialog$Builder(GlobalUserInfo.currentActivity).setMessage(R.string.check_update_success)
                                        .setTitle(message)
                                        .setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    // The flag is cleared only after startInstall
                                                    // returns normally.
                                                    UmengUpdateAgent.startInstall(GlobalUserInfo.currentActivity, new File(filePath));
                                                    GlobalUserInfo.isUpdating = false;
                                                } catch(Exception ex) {

                                                }
                                            }
                                        }).setNegativeButton(R.string.update_cancel, new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Cancelling clears the flag so the next check can
                                                // prompt again.
                                                GlobalUserInfo.isUpdating = false;
                                            }

                                        }).create();
                                dlg.show();
                            } catch (Exception ex) {
                                WDLog.error(logTag, "error happened during show update dialog", ex);
                            }

                        }
                    }
                }
            });
        } else {
            // new version is downloaded, you can install it
            WDLog.info(logTag, "new version is downloaded.");

            try {
                // The file found by downloadedFile is installed directly. A failure to build or
                // show this dialog is only logged as a warning, without the exception.
                Dialog dlg = new CustomDialog$Builder(GlobalUserInfo.currentActivity).setMessage(R.string.check_update_success)
                        .setTitle(message)
                        .setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    UmengUpdateAgent.startInstall(GlobalUserInfo.currentActivity, file);
                                    GlobalUserInfo.isUpdating = false;
                                } catch(Exception ex) {

                                }
                            }
                        }).setNegativeButton(R.string.update_cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                GlobalUserInfo.isUpdating = false;
                            }

                        }).create();
                dlg.show();
            } catch(Exception ex) {
                WDLog.warn(logTag, "error happened during show install dialog.");
            }
        }
    }

    /**
     * Handles a newer version when the wifi preference is off. Depending on downloadedFile, a
     * dialog either starts the agent's download for this response or installs the file it already
     * has. A failed lookup clears GlobalUserInfo.isUpdating and returns, as in handleWifiUpdate.
     */
    static void handleUpdateResponse(final UpdateResponse updateInfo) {
        File downloadFile = null;
        try {
            // check if the new version already is downloaded
            downloadFile = UmengUpdateAgent.downloadedFile(GlobalUserInfo.currentActivity, updateInfo);
        } catch(Exception ex) {
            WDLog.error(logTag, "get downloadedFile fail", ex);
            GlobalUserInfo.isUpdating = false;
            return;
        }

        final File file = downloadFile;
        final String message = WadoApplication.instance.getString(R.string.updateVersion) + updateInfo.version + "\n"
                + WadoApplication.instance.getString(R.string.updateSize) + formatFileSize(updateInfo.target_size)
                + "\n" + WadoApplication.instance.getString(R.string.updateLog) + "\n" + updateInfo.updateLog; // here customize umeng update message

        WDLog.info(logTag, "download file : " + downloadFile);
        // With no local file, the confirm button calls startDownload and clears the flag right
        // away, so the flag is not held while the download runs.
        if(downloadFile == null) {
            // new version is not download, show update tips and navigate to download page
            new CustomDialog$Builder(GlobalUserInfo.currentActivity).setMessage(R.string.check_update_success)
                    .setTitle(message)
                    .setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WDLog.info(logTag, "start to silent update.");
                            try {
                                UmengUpdateAgent.startDownload(GlobalUserInfo.currentActivity, updateInfo);
                                GlobalUserInfo.isUpdating = false;
                            } catch(Exception ex) {

                            }
                        }
                    }).setNegativeButton(R.string.update_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GlobalUserInfo.isUpdating = false;
                        }

                    }).create().show();

        } else {
            // new version is downloaded, you can install it
            WDLog.info(logTag, "new version is downloaded.");

            try {
                // Same install prompt as the downloaded branch of handleWifiUpdate.
                Dialog dlg = new CustomDialog$Builder(GlobalUserInfo.currentActivity).setMessage(R.string.check_update_success)
                        .setTitle(message)
                        .setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    UmengUpdateAgent.startInstall(GlobalUserInfo.currentActivity, file);
                                    GlobalUserInfo.isUpdating = false;
                                } catch(Exception ex) {

                                }

                            }
                        }).setNegativeButton(R.string.update_cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                GlobalUserInfo.isUpdating = false;
                            }

                        }).create();
                dlg.show();
            } catch(Exception ex) {
                WDLog.warn(logTag, "error happened during show install dialog.");
            }
        }
    }
}
