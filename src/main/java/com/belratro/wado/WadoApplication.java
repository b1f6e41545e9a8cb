package com.belratro.wado;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局上下文、屏幕尺寸、聊天登录状态
 */
public class WadoApplication extends Application {

    public static final String TAG = WadoApplication.class.getSimpleName();

    public static WadoApplication instance;
    public static Context context;
    public static Context appContext;
    public static Resources resources;
    public static int screenWidth;
    public static int screenHeight;

    /** 环信登录、连接状态 */
    public static boolean huanxinLoggedIn = false;
    public static boolean isChatLoggedIn = false;
    public static boolean huanxinConnected = false;

    private static final List<Activity> activities = new ArrayList<>();
    private static RefWatcher refWatcher;

    /** 页面切换动画、应用状态标记 */
    public int animType;
    public int animFlag;
    public int pendingAnimation;
    public int animationFlag;
    public int appState;

    public static WadoApplication getInstance() {
        return instance;
    }

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 会话令牌与环信账号：存在 GlobalUserInfo */
    public String getToken() {
        return GlobalUserInfo.getSessionToken();
    }

    public void setToken(String token) {
        GlobalUserInfo.token = token;
    }

    public void setChatId(String chatId) {
        GlobalUserInfo.setChatId(chatId);
    }

    public void setChatPassword(String password) {
        GlobalUserInfo.setPassword(password);
    }

    public String getChatUserName() {
        return GlobalUserInfo.getChatId();
    }

    /** 注销环信并清除聊天状态 */
    public void logout(EMCallBack callback) {
        huanxinLoggedIn = false;
        isChatLoggedIn = false;
        huanxinConnected = false;
        EMChatManager.getInstance().logout(callback);
    }

    public String getPlatform() {
        return "android";
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getAndroidId() {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId == null ? "" : deviceId;
    }

    /** 渠道 */
    public String getMarket() {
        return AnalyticsConfig.getChannel(this);
    }

    /**
     * @return 2 平板（大屏），1 手机
     */
    public static int getDeviceType() {
        int size = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    /**
     * @return 0 无网络，1 WIFI，2 移动网络
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
        resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // 崩溃上报：这里没有上报服务器，只在本机记录
        CrashReport.enableBugly(false);
        CrashReport.initCrashReport(this, getPackageName(), false);
        refWatcher = LeakCanary.install(this);
        Fresco.initialize(this);
        BeanCache.init(this);
        BeanCacheHelper.init(this);
    }
}
