/*
 * Singleton that decides how to alert the user to a new chat message. After the prompt-type check
 * and two preference switch checks, the priority selects one of three outcomes: a status-bar
 * notification, a short vibration, or vibration plus the default notification sound. Vibration and
 * sound share a one-second cooldown, measured from the last call that passed the checks.
 */
package com.belratro.wado.common.push;

import android.app.NotificationManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

public class NotificationHelper {

    private NotificationManager notificationManager;
    private static NotificationHelper instance;
    private NotificationCompat.Builder compatBuilder;
    private boolean ready = false;
    private Context context;
    /**
     * Starts at -1 so the first check sees a huge gap and is never in cooldown.
     */
    private long lastNotifyTime = -1;


    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        compatBuilder = new NotificationCompat.Builder(context);
        this.context = context;
    }

    /**
     * Created lazily on the first call; the context passed then is kept in the static instance,
     * and the contexts of later calls are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    private void updateLastNotifyTime() {
        lastNotifyTime = System.currentTimeMillis();
    }

    private boolean isInCooldown() {
        // Example: last notify at 5000 ms, a call at 5800 gives 800, which is within 1000, so it
        // is suppressed; at 6100 the gap is 1100 and it goes ahead.
        return (System.currentTimeMillis() - lastNotifyTime) <= 1000;
    }

    public void cancelAllNotifications() {
        // Any failure while cancelling is ignored.
        try {
            notificationManager.cancelAll();
        } catch (Exception e) {}
    }

    /**
     * Only the prompt type and content decide the result: 1 just logs, 2 posts a chat notification
     * with builder 1, and other values do nothing.
     */
    public void showNotification(int notifyPriority, String nickname, String content, int promptType) {
        switch (promptType) {
            case 1:
                AppLogger.info("NotificationHelper", "not show notification");
                break;
            case 2:
                AppLogger.info("NotificationHelper", "show notification at titlebar");
                NotificationReceiver.showChatNotification(content, "{\"type\" : \"chat\" }", WadoApplication.getInstance(), 1);
                break;
        }
    }

    public void publishChatNotification(int notifyPriority, String nickname, String content, int promptType) {
        AppLogger.info("NotificationHelper", "publishChatNotification");
        if (promptType == 3) {
            AppLogger.warn("NotificationHelper", "prompt type is NOTIFY_PROMPT_TYPE_NONE");
            return;
        }
        if (!WadoSharePreferencesHelper.getInstance(context).getMessageNotifySwitch()) {
            AppLogger.warn("NotificationHelper", "message notify switch is close.");
            return;
        }
        if (!WadoSharePreferencesHelper.getInstance(context).getChatMessage()) {
            AppLogger.warn("NotificationHelper", "chat message switch is close");
            return;
        }
        // Priority 1 hands off to showNotification without the cooldown check; 2 and 3 honour the
        // cooldown.
        switch (notifyPriority) {
            case 1:
                AppLogger.info("NotificationHelper", "app running background");
                this.showNotification(1, nickname, content, promptType);
                break;
            case 2:
                AppLogger.info("NotificationHelper", "just vibrator");
                if (isInCooldown()) {
                    AppLogger.info("NotificationHelper", "during notify cool down time, not vibrate.");
                    break;
                }
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // 震动200ms
                vibrator.vibrate(200);
                break;
            case 3:
                AppLogger.info("NotificationHelper", "ring and vibrator.");
                if (isInCooldown()) {
                    AppLogger.info("NotificationHelper", "during notify cool down time, not vibrate and ring.");
                    break;
                }
                Vibrator vibrator1 = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator1.vibrate(200);
                Uri notification1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r1 = RingtoneManager.getRingtone(context, notification1);
                if (r1 != null) {
                    r1.play();
                }
                break;
            default:
                break;
        }
        // Reached after every switch branch, including a suppressed one, so calls 900 ms apart
        // keep extending the quiet window: calls at 0, 900 and 1800 ms alert only on the first.
        updateLastNotifyTime();
    }
}
