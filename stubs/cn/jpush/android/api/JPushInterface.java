/* Stand-in for JPush (no registry serves it): everything stays in memory, nothing goes to the network.
   Alias and tags are kept and the callback is answered at once with code 0 and what was set;
   the registration id is 16 hex digits made once per process; local notifications are kept in a list and shown in the
   status bar; tapping one broadcasts ACTION_NOTIFICATION_OPENED with its extras to the app, as JPush does. */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static final int MAX_TAGS = 1000;

    private static boolean debugMode;
    private static boolean stopped;
    private static String registrationId;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();
    private static final List<JPushLocalNotification> localNotifications = new ArrayList<>();

    private JPushInterface() {
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static void onResume(Context context) {
        // statistics only in the real SDK; nothing to do here
    }

    public static void onPause(Context context) {
        // statistics only in the real SDK; nothing to do here
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static synchronized String getRegistrationID(Context context) {
        if (registrationId == null) {
            registrationId = String.format(Locale.US, "%016x", new Random().nextLong());
        }
        return registrationId;
    }

    /** A null alias or null tags leave that value as it was; "" or an empty set clears it. */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
                                       TagAliasCallback callback) {
        Set<String> tagsSet = null;
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias;
            }
            if (newTags != null) {
                tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
                tagsSet = tags;
            }
        }
        if (callback != null) {
            callback.gotResult(0, newAlias, tagsSet);
        }
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        setAliasAndTags(context, newAlias, null, callback);
    }

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        setAliasAndTags(context, null, newTags, callback);
    }

    /** Keeps tags of 1 to 40 letters, digits or _@!#$&*+=.| ; at most 1000 of them. */
    public static Set<String> filterValidTags(Set<String> candidates) {
        Set<String> valid = new LinkedHashSet<>();
        if (candidates == null) {
            return valid;
        }
        for (String tag : candidates) {
            if (tag != null && tag.matches("[\\p{L}\\p{N}_@!#$&*+=.|]{1,40}") && valid.size() < MAX_TAGS) {
                valid.add(tag);
            }
        }
        return valid;
    }

    public static synchronized void setPushNotificationBuilder(int builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    public static synchronized void addLocalNotification(Context context, JPushLocalNotification notification) {
        localNotifications.add(notification);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName())
                .putExtra(EXTRA_NOTIFICATION_TITLE, notification.getTitle())
                .putExtra(EXTRA_ALERT, notification.getContent())
                .putExtra(EXTRA_EXTRA, notification.getExtras());
        BasicPushNotificationBuilder builder = builders.get((int) notification.getBuilderId());
        Notification shown = new Notification.Builder(context, "jpush")
                .setSmallIcon(builder != null && builder.statusBarDrawable != 0 ? builder.statusBarDrawable : android.R.drawable.stat_notify_chat)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, (int) notification.getNotificationId(), opened,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify((int) notification.getNotificationId(), shown);
    }

    public static synchronized void removeLocalNotification(Context context, long notificationId) {
        clearNotificationById(context, (int) notificationId);
        Iterator<JPushLocalNotification> it = localNotifications.iterator();
        while (it.hasNext()) {
            if (it.next().getNotificationId() == notificationId) {
                it.remove();
            }
        }
    }

    public static void clearNotificationById(Context context, int notificationId) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}
