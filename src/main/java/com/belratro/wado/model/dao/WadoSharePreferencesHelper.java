package com.belratro.wado.model.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences。键以属性命名，按用户区分的属性在键后加 "_" + userInfoId。
 */
public class WadoSharePreferencesHelper {

    public static final String PREFERENCES_NAME = "wado_preferences";

    // 引导与首次使用
    private static final String FIRST_LOGIN = "firstLogin";
    private static final String PERSONAL_DATA_MODIFIED = "personalDataModified";
    private static final String FIRST_LAUNCH_TOPIC_FINISH = "firstLaunchTopicFinish";
    private static final String FIRST_SELECT_TOPIC_TAG_FINISH = "firstSelectTopicTagFinish";
    private static final String FIRST_SELECT_PUZZLE_FINISH = "firstSelectPuzzleFinish";
    private static final String FIRST_SELECT_SHOOTING_TIME_FINISH = "firstSelectShootingTimeFinish";
    private static final String FIRST_SWITCH_TOPIC_LINES_FINISH = "firstSwitchTopicLinesFinish";
    private static final String FIRST_CUSTOM_TOPIC_LINES_FINISH = "firstCustomTopicLinesFinish";
    private static final String FIRST_SHOW_SAVE_GUIDE = "firstShowSaveGuide";
    private static final String LAST_APP_VERSION = "lastAppVersion";
    private static final String LAST_DISABLE_NO_COMPLETE_TIP = "lastDisableNoCompleteTip";

    // 设置
    private static final String MESSAGE_NOTIFY_SWITCH = "messageNotifySwitch";
    private static final String CHAT_MESSAGE = "chatMessage";
    private static final String UPDATE_VERSION_IN_WIFI_TOGGLE = "updateVersionInWifiToggle";

    // 发布
    private static final String PUBLIC_BIU_SAVE = "publicBiuSave";
    private static final String PUBLIC_BIU_SHARE_WECHAT = "publicBiuShareWechat";
    private static final String PUBLIC_BIU_SHARE_QQ = "publicBiuShareQq";
    private static final String PUBLIC_BIU_SHOW_ADDRESS = "publicBiuShowAddress";
    private static final String LAST_SELECTED_LAUNCH_TOPIC_MODE = "lastSelectedLaunchTopicMode";
    private static final String LAST_SELECTED_LAUNCH_TOPIC_BLOCK_TYPE = "lastSelectedLaunchTopicBlockType";

    // 位置
    private static final String LAST_LOCATION_ADDRESS = "lastLocationAddress";
    private static final String LAST_LOCATION_ADDRESS_AREA = "lastLocationAddressArea";
    private static final String LAST_LOCATION_CITY = "lastLocationCity";
    private static final String LAST_LOCATION_LATITUDE = "lastLocationLatitude";
    private static final String LAST_LOCATION_LONGITUDE = "lastLocationLongitude";
    private static final String CHANGE_USER_ACTIVE_CITY = "changeUserActiveCity";

    // 广场
    private static final String LAST_REFRESH_RECOMMEND_BIU_TIME = "lastRefreshRecommendBiuTime";

    // 按用户区分
    private static final String IS_FIRST_RECOMMEND_VIP = "isFirstRecommendVip";
    private static final String IS_JUST_REGISTERED = "isJustRegistered";
    private static final String IS_LOGIN_CONFLICT = "isLoginConflict";
    private static final String LAST_USER_ACTIVITY_STAT_TIME = "lastUserActivityStatTime";
    private static final String UPLOAD_STARTUP_STATISTICS = "uploadStartupStatistics";
    private static final String IS_FIRST_INSTALL_NEW_APPROVED_UNREAD_NUM = "isFirstInstallNewApprovedUnreadNum";
    private static final String IS_FIRST_INSTALL_NEW_FANS_UNREAD_NUM = "isFirstInstallNewFansUnreadNum";
    private static final String IS_FIRST_INSTALL_SYSTEM_UNREAD_NUM = "isFirstInstallSystemUnreadNum";
    private static final String NEW_APPROVED_UNREAD_NUMBER = "newApprovedUnreadNumber";
    private static final String NEW_FANS_UNREAD_NUMBER = "newFansUnreadNumber";
    private static final String SYSTEM_MESSAGE_UNREAD_NUMBER = "systemMessageUnreadNumber";
    private static final String TOPIC_REPLY_UNREAD_NUM = "topicReplyUnreadNum";

    private static WadoSharePreferencesHelper instance;

    private final SharedPreferences preferences;

    private WadoSharePreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized WadoSharePreferencesHelper getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new WadoSharePreferencesHelper(appContext != null ? appContext : context);
        }
        return instance;
    }

    private static String userKey(String key, long userId) {
        return key + "_" + userId;
    }

    private boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    private int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    private void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    private String getString(String key) {
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }

    /** double 以 long 位模式保存 */
    private double getDouble(String key) {
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToLongBits(0D)));
    }

    private void putDouble(String key, double value) {
        preferences.edit().putLong(key, Double.doubleToLongBits(value)).apply();
    }

    // ---------------------------------------------------------------- 引导与首次使用

    /** 是否第一次打开登录页，默认 true */
    public boolean getFirstLogin() {
        return getBoolean(FIRST_LOGIN, true);
    }

    public void setFirstLogin(boolean firstLogin) {
        putBoolean(FIRST_LOGIN, firstLogin);
    }

    /** 个人资料是否改过（改过后不再显示资料引导） */
    public boolean getPersonalDataModified() {
        return getBoolean(PERSONAL_DATA_MODIFIED, false);
    }

    public void setPersonalDataModified(boolean modified) {
        putBoolean(PERSONAL_DATA_MODIFIED, modified);
    }

    /** 发布话题的引导是否已看过 */
    public boolean getFirstLaunchTopicFinish() {
        return getBoolean(FIRST_LAUNCH_TOPIC_FINISH, false);
    }

    public void setFirstLaunchTopicFinish(boolean finish) {
        putBoolean(FIRST_LAUNCH_TOPIC_FINISH, finish);
    }

    /** 选择话题标签的引导是否已看过 */
    public boolean getFirstSelectTopicTagFinish() {
        return getBoolean(FIRST_SELECT_TOPIC_TAG_FINISH, false);
    }

    public void setFirstSelectTopicTagFinish(boolean finish) {
        putBoolean(FIRST_SELECT_TOPIC_TAG_FINISH, finish);
    }

    /** 图集引导是否已看过 */
    public boolean getFirstSelectPuzzleFinish() {
        return getBoolean(FIRST_SELECT_PUZZLE_FINISH, false);
    }

    public void setFirstSelectPuzzleFinish(boolean finish) {
        putBoolean(FIRST_SELECT_PUZZLE_FINISH, finish);
    }

    /** 动图时长引导是否已看过 */
    public boolean getFirstSelectShootingTimeFinish() {
        return getBoolean(FIRST_SELECT_SHOOTING_TIME_FINISH, false);
    }

    public void setFirstSelectShootingTimeFinish(boolean finish) {
        putBoolean(FIRST_SELECT_SHOOTING_TIME_FINISH, finish);
    }

    /** 切换台词引导是否已看过 */
    public boolean getFirstSwitchTopicLines() {
        return getBoolean(FIRST_SWITCH_TOPIC_LINES_FINISH, false);
    }

    public void setFirstSwitchTopicLinesFinish(boolean finish) {
        putBoolean(FIRST_SWITCH_TOPIC_LINES_FINISH, finish);
    }

    /** 自定义台词引导是否已看过 */
    public boolean getFirstCustomTopicLines() {
        return getBoolean(FIRST_CUSTOM_TOPIC_LINES_FINISH, false);
    }

    public void setFirstCustomTopicLinesFinish(boolean finish) {
        putBoolean(FIRST_CUSTOM_TOPIC_LINES_FINISH, finish);
    }

    public void setFirstShowSaveGuide(boolean shown) {
        putBoolean(FIRST_SHOW_SAVE_GUIDE, shown);
    }

    /** 上次运行的版本名，未运行过为 "" */
    public String getLastAppVersion() {
        return getString(LAST_APP_VERSION);
    }

    public void setLastAppVersion(String version) {
        putString(LAST_APP_VERSION, version);
    }

    /** 上次关闭“资料未完善”提示的时间（毫秒），未关闭过为 -1 */
    public long getLastDisableNoCompleteTip() {
        return getLong(LAST_DISABLE_NO_COMPLETE_TIP, -1L);
    }

    public void setLastDisableNoCompleteTip(long time) {
        putLong(LAST_DISABLE_NO_COMPLETE_TIP, time);
    }

    // ---------------------------------------------------------------- 设置

    /** 话题提醒，默认开 */
    public boolean getMessageNotifySwitch() {
        return getBoolean(MESSAGE_NOTIFY_SWITCH, true);
    }

    public void setMessageNotifySwitch(boolean on) {
        putBoolean(MESSAGE_NOTIFY_SWITCH, on);
    }

    /** 聊天提醒，默认开 */
    public boolean getChatMessage() {
        return getBoolean(CHAT_MESSAGE, true);
    }

    public void setChatMessage(boolean on) {
        putBoolean(CHAT_MESSAGE, on);
    }

    /** 仅在 wifi 下提示更新，默认关 */
    public boolean getUpdateVersionInWifiToggle() {
        return getBoolean(UPDATE_VERSION_IN_WIFI_TOGGLE, false);
    }

    public void setUpdateVersionInWifiToggle(boolean on) {
        putBoolean(UPDATE_VERSION_IN_WIFI_TOGGLE, on);
    }

    // ---------------------------------------------------------------- 发布

    public boolean getPublicBiuSave() {
        return getBoolean(PUBLIC_BIU_SAVE, false);
    }

    public void setPublicBiuSave(boolean save) {
        putBoolean(PUBLIC_BIU_SAVE, save);
    }

    public boolean getPublicBiuShareWechat() {
        return getBoolean(PUBLIC_BIU_SHARE_WECHAT, false);
    }

    public void setPublicBiuShareWechat(boolean share) {
        putBoolean(PUBLIC_BIU_SHARE_WECHAT, share);
    }

    public boolean getPublicBiuShareQq() {
        return getBoolean(PUBLIC_BIU_SHARE_QQ, false);
    }

    public void setPublicBiuShareQq(boolean share) {
        putBoolean(PUBLIC_BIU_SHARE_QQ, share);
    }

    public boolean getPublicBiuShowAddress() {
        return getBoolean(PUBLIC_BIU_SHOW_ADDRESS, false);
    }

    public void setPublicBiuShowAddress(boolean value) {
        putBoolean(PUBLIC_BIU_SHOW_ADDRESS, value);
    }

    public int getLastSelectedLaunchTopicMode() {
        return getInt(LAST_SELECTED_LAUNCH_TOPIC_MODE, 0);
    }

    public void setLastSelectedLaunchTopicMode(int mode) {
        putInt(LAST_SELECTED_LAUNCH_TOPIC_MODE, mode);
    }

    public int getLastSelectedLaunchBlockType() {
        return getInt(LAST_SELECTED_LAUNCH_TOPIC_BLOCK_TYPE, 0);
    }

    public void setLastSelectedLaunchTopicBlockType(int blockType) {
        putInt(LAST_SELECTED_LAUNCH_TOPIC_BLOCK_TYPE, blockType);
    }

    // ---------------------------------------------------------------- 位置

    public String getLastLocationAddress() {
        return getString(LAST_LOCATION_ADDRESS);
    }

    public void setLastLocationAddress(String address) {
        putString(LAST_LOCATION_ADDRESS, address);
    }

    public String getLastLocationAddressArea() {
        return getString(LAST_LOCATION_ADDRESS_AREA);
    }

    public void setLastLocationAddressArea(String addressArea) {
        putString(LAST_LOCATION_ADDRESS_AREA, addressArea);
    }

    public String getLastLocationCity() {
        return getString(LAST_LOCATION_CITY);
    }

    public void setLastLocationCity(String city) {
        putString(LAST_LOCATION_CITY, city);
    }

    public double getLastLocationLatitude() {
        return getDouble(LAST_LOCATION_LATITUDE);
    }

    public void setLastLocationLatitude(double latitude) {
        putDouble(LAST_LOCATION_LATITUDE, latitude);
    }

    public double getLastLocationLongitude() {
        return getDouble(LAST_LOCATION_LONGITUDE);
    }

    public void setLastLocationLongitude(double longitude) {
        putDouble(LAST_LOCATION_LONGITUDE, longitude);
    }

    /** 最近一次修改活跃城市的用户 id，没有为 -1 */
    public long getChangeUserActiveCity() {
        return getLong(CHANGE_USER_ACTIVE_CITY, -1L);
    }

    public void setChangeUserActiveCity(long userId) {
        putLong(CHANGE_USER_ACTIVE_CITY, userId);
    }

    // ---------------------------------------------------------------- 广场

    public long getLastRefreshRecommendBiuTime() {
        return getLong(LAST_REFRESH_RECOMMEND_BIU_TIME, 0L);
    }

    public void setLastRefreshRecommendBiuTime(long time) {
        putLong(LAST_REFRESH_RECOMMEND_BIU_TIME, time);
    }

    // ---------------------------------------------------------------- 按用户区分

    /** 是否还没向该用户推荐过达人，默认 true */
    public boolean isFirstRecommendVip(long userId) {
        return getBoolean(userKey(IS_FIRST_RECOMMEND_VIP, userId), true);
    }

    public void setIsFirstRecommendVip(boolean first, long userId) {
        putBoolean(userKey(IS_FIRST_RECOMMEND_VIP, userId), first);
    }

    /** 该用户是否刚注册，默认 false */
    public boolean getIsJustRegistered(long userId) {
        return getBoolean(userKey(IS_JUST_REGISTERED, userId), false);
    }

    public void setJustRegistered(boolean justRegistered, long userId) {
        putBoolean(userKey(IS_JUST_REGISTERED, userId), justRegistered);
    }

    /** 聊天账号在别处登录 */
    public void setIsLoginConfict(boolean conflict, long userId) {
        putBoolean(userKey(IS_LOGIN_CONFLICT, userId), conflict);
    }

    /** 上次上报用户活跃的时间（yyyy-MM-dd HH:mm:ss），没有为 "" */
    public String getLastUserActivityStatTime(long userId) {
        return getString(userKey(LAST_USER_ACTIVITY_STAT_TIME, userId));
    }

    public void setLastUserActivityStatTime(long userId, String time) {
        putString(userKey(LAST_USER_ACTIVITY_STAT_TIME, userId), time);
    }

    /** 是否已上报过启动统计，默认 false */
    public boolean getUploadStartupStatistics(long userId) {
        return getBoolean(userKey(UPLOAD_STARTUP_STATISTICS, userId), false);
    }

    public void setUploadStartupStatistics(long userId, boolean uploaded) {
        putBoolean(userKey(UPLOAD_STARTUP_STATISTICS, userId), uploaded);
    }

    /** 安装后第一次同步新的喜欢（第一次不计未读），默认 true */
    public boolean getIsFirstInstallNewApprovedUnreadNum(long userId) {
        return getBoolean(userKey(IS_FIRST_INSTALL_NEW_APPROVED_UNREAD_NUM, userId), true);
    }

    public void setIsFirstInstallNewApprovedUnreadNum(boolean first, long userId) {
        putBoolean(userKey(IS_FIRST_INSTALL_NEW_APPROVED_UNREAD_NUM, userId), first);
    }

    /** 安装后第一次同步新粉丝（第一次不计未读），默认 true */
    public boolean getIsFirstInstallNewFansUnreadNum(long userId) {
        return getBoolean(userKey(IS_FIRST_INSTALL_NEW_FANS_UNREAD_NUM, userId), true);
    }

    public void setIsFirstInstallNewFansUnreadNum(boolean first, long userId) {
        putBoolean(userKey(IS_FIRST_INSTALL_NEW_FANS_UNREAD_NUM, userId), first);
    }

    /** 安装后第一次同步系统消息（第一次不计未读），默认 true */
    public boolean getIsFirstInstallSystemUnreadNum(long userId) {
        return getBoolean(userKey(IS_FIRST_INSTALL_SYSTEM_UNREAD_NUM, userId), true);
    }

    public void setIsFirstInstallSystemUnreadNum(boolean first, long userId) {
        putBoolean(userKey(IS_FIRST_INSTALL_SYSTEM_UNREAD_NUM, userId), first);
    }

    public int getNewApprovedUnreadNumber(long userId) {
        return getInt(userKey(NEW_APPROVED_UNREAD_NUMBER, userId), 0);
    }

    public void setNewApprovedUnreadNumber(long userId, int number) {
        putInt(userKey(NEW_APPROVED_UNREAD_NUMBER, userId), number);
    }

    public int getNewFansUnreadNumber(long userId) {
        return getInt(userKey(NEW_FANS_UNREAD_NUMBER, userId), 0);
    }

    public void setNewFansUnreadNumber(long userId, int number) {
        putInt(userKey(NEW_FANS_UNREAD_NUMBER, userId), number);
    }

    public int getSystemMessageUnreadNumber(long userId) {
        return getInt(userKey(SYSTEM_MESSAGE_UNREAD_NUMBER, userId), 0);
    }

    public void setSystemMessageUnreadNumber(long userId, int number) {
        putInt(userKey(SYSTEM_MESSAGE_UNREAD_NUMBER, userId), number);
    }

    public int getTopicReplyUnreadNum(long userId) {
        return getInt(userKey(TOPIC_REPLY_UNREAD_NUM, userId), 0);
    }

    public void setTopicReplyUnreadNum(long userId, int number) {
        putInt(userKey(TOPIC_REPLY_UNREAD_NUM, userId), number);
    }
}
