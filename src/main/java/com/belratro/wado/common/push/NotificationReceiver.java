/*
 * Receives JPush broadcasts and turns them into in-app behaviour. Custom messages are parsed for a
 * type, and several types are rewritten into names the open handler dispatches on. Each message is
 * then shown as one combined local notification whose title sums unread messages and chats held in
 * static counters. Topic replies are also passed to the main activity or counted in preferences.
 * When a notification is opened, counters and notifications are cleared, and the extras either
 * restart the app through the splash screen or call into the running main activity to open the
 * matching page.
 */
package com.belratro.wado.common.push;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.easemob.util.EasyUtils;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.chat.api.ChatHelper;
import com.belratro.wado.ui.login.LoginActivity;
import com.belratro.wado.ui.login.SplashActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The unread counters are static, so they are shared by every receiver instance and by the static
 * showChatNotification, and only clearLocalNotification sets them back to zero.
 */
public class NotificationReceiver extends BroadcastReceiver {

    private static final String TAG = NotificationReceiver.class.getSimpleName();

    /**
     * 需要提醒的通知的数量
     */
    private static int pendingNotifyCount = 0;

    /**
     * 消息未读的数量
     */
    private static int messageUnreadCount = 0;

    /**
     * 聊天未读的数量
     */
    private static int chatUnreadCount = 0;


    /**
     * 为 true 时，下次收到广播需先初始化通知 builder
     */
    private boolean builderInitialized = true;

    /**
     * 根据配置，获取默认 builder
     */
    private int getBuilderId() {
        //防止消息打扰(23:00~8:00)
        if (TimeUtils.isInHourRange(23, 8)) {
            // Id 3 is the lights-only builder registered in initPushNotificationBuilders; outside
            // the quiet hours, id 1 adds sound and vibration.
            return 3;
        }
        return 1;
    }

    /**
     * 清除本地通知及未读计数
     */
    public static void clearLocalNotification(Context context) {
        AppLogger.warn(TAG, "clearLocalNotification");
        // Counters are reset here so the next notification title starts counting from one again.
        pendingNotifyCount = 0;
        chatUnreadCount = 0;
        messageUnreadCount = 0;
        clearNotificationIds(context);
        // Id 25 is the fixed id both show methods give their local notification;
        // clearNotificationIds handles ids 1 to 5.
        JPushInterface.clearNotificationById(context, 15);
        JPushInterface.clearNotificationById(context, 25);
    }


    /**
     * 处理推送下来的自定义消息
     *
     * @param context 上下文
     * @param bundle  相关参数
     */
    private void handleMessage(Context context, Bundle bundle) {
        // Custom messages go straight to routeMessage, which does all the parsing and display.
        routeMessage(context, bundle);
    }


    /**
     * JPush本地通知，用于通知聊天消息
     */
    public static void showChatNotification(String content, String jsonExtras, Context context, int builderId) {
        // Nothing is counted or shown when the chat preference is off, or when the main activity
        // exists and the app is in the foreground.
        if (!WadoSharePreferencesHelper.getInstance(context).getChatMessage()) {
            return;
        }
        if (BaseActivity$MainActivity.getInstance() != null && EasyUtils.isAppRunningForeground(BaseActivity$MainActivity.getInstance())) {
            return;
        }
        // Example: with 2 unread messages and no chats, this makes chatUnreadCount 1 and the title
        // reads 您有3条未读消息.
        chatUnreadCount += 1;
        JPushLocalNotification jPushLocalNotification = new JPushLocalNotification();
        jPushLocalNotification.setBuilderId(builderId);
        jPushLocalNotification.setTitle("您有" + (messageUnreadCount + chatUnreadCount) + "条未读消息");
        jPushLocalNotification.setContent(content);
        jPushLocalNotification.setExtras(jsonExtras);
        // Removing id 25 before adding means each new notification replaces the previous one
        // instead of stacking, and a broadcast time of now shows it at once.
        jPushLocalNotification.setNotificationId(25L);
        jPushLocalNotification.setBroadcastTime(System.currentTimeMillis());
        JPushInterface.removeLocalNotification(
                context, 25L);
        JPushInterface.addLocalNotification(context, jPushLocalNotification);
    }


    private void showMessageNotification(String content, String jsonExtras, Context context, Map<String, String> extrasParam) {
        // Whenever the main activity exists, the badge refresh, count event and background sync
        // run on the UI thread, even if the notify switch below stops the notification itself.
        if (BaseActivity$MainActivity.getInstance() != null) {
            //展示红点及提示
            BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseActivity$MainActivity.getInstance().refreshUnreadBadge();
                    BusProvider.getMainBus().post(new CountChangedEvent(1));
                    ChatHelper.startBackgroundSync();
                }
            });
        }
        if (!WadoSharePreferencesHelper.getInstance(context).getMessageNotifySwitch()) {
            return;
        }
        // Messages and chats share one title total, so this count and chatUnreadCount are added
        // together.
        messageUnreadCount += 1;
        JPushLocalNotification jPushLocalNotification = new JPushLocalNotification();
        // The builder depends on the hour, giving a lights-only notification during quiet hours.
        jPushLocalNotification.setBuilderId(getBuilderId());
        jPushLocalNotification.setTitle("您有" + (messageUnreadCount + chatUnreadCount) + "条未读消息");
        jPushLocalNotification.setContent(content);
        jPushLocalNotification.setExtras(jsonExtras);
        jPushLocalNotification.setNotificationId(25L);
        jPushLocalNotification.setBroadcastTime(System.currentTimeMillis());
        JPushInterface.removeLocalNotification(
                context, 25L);
        JPushInterface.addLocalNotification(context, jPushLocalNotification);
    }


    /**
     * 初始化通知
     */
    private void initPushNotificationBuilders(Context context) {
        //带声音和震动的通知
        BasicPushNotificationBuilder builderDefault = new BasicPushNotificationBuilder(context);
        builderDefault.statusBarDrawable = R.drawable.wado_logo;
        builderDefault.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builderDefault.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动、呼吸灯闪烁都要
        // Ids 1, 2 and 3 are the builder ids used by getBuilderId and by the chat notification.
        JPushInterface.setPushNotificationBuilder(1, builderDefault);

        //不带声音的通知
        BasicPushNotificationBuilder builderSilent = new BasicPushNotificationBuilder(context);
        builderSilent.statusBarDrawable = R.drawable.wado_logo;
        builderSilent.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builderSilent.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为震动和呼吸灯
        JPushInterface.setPushNotificationBuilder(2, builderSilent);

        //不带声音不带震动的通知
        BasicPushNotificationBuilder builderNoVoice = new BasicPushNotificationBuilder(context);
        builderNoVoice.statusBarDrawable = R.drawable.wado_logo;
        builderNoVoice.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builderNoVoice.notificationDefaults = Notification.DEFAULT_LIGHTS;  //设置为呼吸灯闪烁
        JPushInterface.setPushNotificationBuilder(3, builderNoVoice);
    }




    private void routeMessage(Context context, Bundle bundle) {
        // With no bundle or no message text, nothing is shown; missing extras default to an empty
        // string.
        if (bundle == null) {
            return;
        }
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        AppLogger.warn(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA, "");
        AppLogger.warn(TAG, "extras : " + extras);
        String contentType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
        AppLogger.warn(TAG, "contentType : " + contentType);

        if (message == null) {
            return;
        }

        String type = "";
        // Extras of "" or any other non-JSON text fail to parse, the type stays empty, and the
        // message falls to the final else, where it is shown with the extras unchanged.
        try {
            JSONObject json = new JSONObject(extras);
            if (json.has("type")) {
                type = json.getString("type").trim();
            }
            // A non-empty page value overrides type; for example
            // {"type":"like","page":"new_reply"} routes as new_reply.
            if (json.has("page")) {
                String page = json.getString("page").trim();
                if (page != null && !page.equals("")) {
                    type = page;
                }
            }
        } catch (JSONException e) {
            AppLogger.warn(TAG, "extras is not jsonobject!", e);
        }
        // The replace calls rewrite the extras text into type names that onNotificationOpened
        // dispatches on: topic replies open the reply page, likes the approved page, and the
        // system-type messages the system notice page. The first four checks ignore case; the rest
        // are case-sensitive.
        if ("hot_category_notf".equalsIgnoreCase(type)) {
            showMessageNotification(message, extras.replace("hot_category_notf", "category"), context, null);
        } else if ("topic_replied".equalsIgnoreCase(type)) {
            showMessageNotification(message, extras.replace("topic_replied", "new_reply"), context, null);
            increaseTopicReplyUnread(context);
        } else if ("topic_reply_replied".equalsIgnoreCase(type)) {
            showMessageNotification(message, extras.replace("topic_reply_replied", "new_reply"), context, null);
            increaseTopicReplyUnread(context);
        } else if ("new_reply".equalsIgnoreCase(type)) {
            showMessageNotification(message, extras, context, null);
            increaseTopicReplyUnread(context);
        } else if ("like".equals(type)) {
            showMessageNotification(message, extras.replace("like", "new_like"), context, null);
        } else if ("biu_recommend".equals(type)) {
            showMessageNotification(message, extras.replace("biu_recommend", "system_notf"), context, null);
        } else if ("vip_application_pass".equals(type)) {
            showMessageNotification(message, extras.replace("vip_application_pass", "system_notf"), context, null);
            // Marks the session user as VIP and writes the updated user info to the bean cache
            // under bean_personal_info.
            UserSession.getUserInfo().setVip(1);
            BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
        } else if ("vip_application_reject".equals(type)) {
            showMessageNotification(message, extras.replace("vip_application_reject", "system_notf"), context, null);
        } else if ("exp_minus".equals(type)) {
            showMessageNotification(message, extras.replace("exp_minus", "system_notf"), context, null);
        } else if ("system_update".equals(type)) {
            showMessageNotification(message, extras.replace("system_update", "system_notf"), context, null);
        } else if ("app_update".equals(type)) {
            showMessageNotification(message, extras.replace("app_update", "system_notf"), context, null);
        } else {
            showMessageNotification(message, extras, context, null);
        }
    }

    private void increaseTopicReplyUnread(final Context context) {
        // When the main activity exists, it handles the new reply on the UI thread; otherwise the
        // count is stored in preferences per user.
        if (BaseActivity$MainActivity.getInstance() != null) {
            BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseActivity$MainActivity.getInstance().handleNewReply();
                }
            });
        } else {
            long userInfoId = UserSession.getUserInfo().getUserInfoId();
            // The count is stored only for a positive user id and a non-null context; for example,
            // a stored count of 4 for the user becomes 5.
            if (userInfoId > 0 && context != null) {
                WadoSharePreferencesHelper.getInstance(context).setTopicReplyUnreadNum(userInfoId, WadoSharePreferencesHelper.getInstance(context).getTopicReplyUnreadNum(userInfoId) + 1);
            }
        }
    }

    private void logNotification(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Only logs the title, alert and extras; nothing else is done for a received notification.
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        AppLogger.warn(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        AppLogger.warn(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        AppLogger.warn(TAG, "extras : " + extras);
    }

    private static void clearNotificationIds(Context context) {
        // Clears ids 1 through 5 inclusive.
        for (int i = 1; i <= 5; i++) {
            JPushInterface.clearNotificationById(context, i);
        }
    }

    private void onNotificationOpened(Context context, Bundle bundle) {
        // Opening any notification first clears every counter and the known notification ids.
        clearLocalNotification(context);
        String extras = "";
        if (bundle != null) {
            extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        }
        AppLogger.warn(TAG, "extras" + extras);


        String type = "";
        long biuId = -1;
        String city = "";
        String category = "";
        long categoryType = 2;
        String value = "";
        // Each field keeps its default when absent: type empty, biuId -1, categoryType 2. Any
        // parse failure, including empty extras, is caught and leaves the defaults in place.
        try {
            JSONObject json = new JSONObject(extras);
            if (json.has("type")) {
                type = json.getString("type").trim();
            }
            if (json.has("page")) {
                String page = json.getString("page").trim();
                if (page != null && !page.equals("")) {
                    type = page;
                }
            }
            if (json.has("biuId")) {
                biuId = json.getLong("biuId");
            }
            if (json.has("url")) {
                json.getString("url");
            }
            if (json.has("city")) {
                city = json.getString("city");
            }
            if (json.has("category")) {
                category = json.getString("category");
            }
            if (json.has("ctype")) {
                categoryType = json.getLong("ctype");
            }
            if (json.has("value")) {
                value = json.getString("value");
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "extras is not jsonobject!", e);
        }

        // Cold path: no main activity and no login activity in the foreground. If the main
        // activity is null but the login activity is in the foreground, neither branch below does
        // anything, so the tap only clears notifications.
        if (BaseActivity$MainActivity.getInstance() == null &&
                (LoginActivity.getInstance() == null || !EasyUtils.isAppRunningForeground(LoginActivity.getInstance()))) {
            //应用未在运行，通过启动页打开指定页面
            AppLogger.warn(TAG, "restart app");
            Intent intent = new Intent(context, SplashActivity.class);
            // A BroadcastReceiver context is not an activity, so starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if ("biu".equals(type)) {
                // Splash receives the parsed biuId and the raw value; the digit check used on the
                // running path is not applied here.
                intent.putExtra("biuId", biuId);
                intent.putExtra("id", value);
                intent.putExtra("notifyType", "biu");
            } else if ("category".equals(type)) {
                intent.putExtra("category", category);
                intent.putExtra("city", city);
                intent.putExtra("id", value);
                intent.putExtra("categoryType", categoryType);
                intent.putExtra("notifyType", "category");
            } else if (type != null && !type.equals("")) {
                intent.putExtra("notifyType", type);
                intent.putExtra("id", value);
            } else {
                intent.putExtra("notifyType", "unkown");
            }
            context.startActivity(intent);
        } else {
            if (BaseActivity$MainActivity.getInstance() != null) {
                AppLogger.warn(TAG, "activity is running");
                //先启动应用界面，而后打开指定页面
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if ("biu".equals(type)) {
                    // A value made only of digits replaces the JSON biuId; for example, value 123
                    // gives 123, while 12a keeps the parsed biuId.
                    if (value != null && !value.equals("") && value.matches("\\d+")) {
                        biuId = Long.parseLong(value);
                    }
                    BaseActivity$MainActivity.getInstance().openTopicDetail(type, biuId);
                } else if ("category".equals(type)) {
                    // An empty value falls back to the category name as the page key.
                    if (value == null || value.equals("")) {
                        value = category;
                    }
                    BaseActivity$MainActivity.getInstance().openTopicTagPage(value, city, categoryType);
                } else if ("system_notf".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openSystemNotifyPage();
                } else if ("new_follower".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openNewFansPage();
                } else if ("new_like".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openApprovedPage();
                } else if ("new_reply".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openReplyPage();
                } else if ("square_recommend".equals(type)) {
                    BaseActivity$MainActivity.getInstance().handleSquareRecommendPush();
                } else if ("square_follow".equals(type)) {
                    BaseActivity$MainActivity.getInstance().handleSquareFollowPush();
                } else if ("recommend_friends".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openRecommendFriends();
                } else if ("discovery".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openDiscoveryFromPush();
                } else if ("hot_users".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openHotUsersFromPush();
                } else if ("event".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openSpecialEvent();
                } else if ("hot_categories".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openHotCategories();
                } else if ("new_categories".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openNewCategories();
                } else if ("user".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openUserProfile(value);
                } else if ("point".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openPointsFromPush();
                } else if ("url".equals(type)) {
                    BaseActivity$MainActivity.getInstance().openWebAdvertisement(value);
                } else {
                    BaseActivity$MainActivity.getInstance().setNewSystemMessage(true);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.info(TAG, "onReceive");
        // The flag belongs to each receiver instance, so the builders are registered once per
        // instance, before its first broadcast.
        if (builderInitialized) {
            initPushNotificationBuilders(context);
            builderInitialized = false;
        }
        Bundle bundle = intent.getExtras();
        AppLogger.warn(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle);

        // Actions are compared with the constant on the left, so a null action falls to the
        // unhandled branch.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            AppLogger.warn(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            AppLogger.warn(TAG, "接受到推送下来的自定义消息");
            handleMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            AppLogger.warn(TAG, "接受到推送下来的通知");
            logNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            AppLogger.warn(TAG, "用户点击打开了通知");
            onNotificationOpened(context, bundle);
        } else {
            AppLogger.warn(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

}
