/* Stand-in for Umeng update (no registry serves it): no network; every check answers the listener
   UpdateStatus.No (at once on the main thread, else posted to it), nothing is ever downloaded,
   and the setters just keep their values. */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class UmengUpdateAgent {
    private static UmengUpdateListener updateListener;
    private static UmengDownloadListener downloadListener;
    private static boolean updateAutoPopup = true;
    private static boolean updateCheckConfig = true;
    private static boolean richNotification;
    private static boolean deltaUpdate = true;

    private UmengUpdateAgent() {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateCheckConfig(boolean checkConfig) {
        updateCheckConfig = checkConfig;
    }

    public static void setRichNotification(boolean rich) {
        richNotification = rich;
    }

    public static void setDeltaUpdate(boolean delta) {
        deltaUpdate = delta;
    }

    public static void update(Context context) {
        answerNoUpdate();
    }

    public static void silentUpdate(Context context) {
        answerNoUpdate();
    }

    public static void forceUpdate(Context context) {
        answerNoUpdate();
    }

    /** Nothing is ever downloaded, so there is no file. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void startDownload(Context context, UpdateResponse response) {
        // no network: there is nothing to download
    }

    public static void startInstall(Context context, File apk) {
        // no downloaded package can exist: nothing to install
    }

    private static void answerNoUpdate() {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(UpdateStatus.No, new UpdateResponse());
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            answer.run();
        } else {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }
}
