/*
 * Holds the signed-in user's session and profile state as static fields that every screen shares,
 * with getters that fill a field lazily from BeanCache or shared preferences. getUserInfo,
 * getChatId, getEncodedPassword and getSessionToken read their source only while the field is
 * null, and after that they return the value held in memory. logout starts a LogoutTask, which
 * shows a confirmation dialog over currentActivity. Confirming runs LogoutConfirmListener, which
 * clears the token, profile, chat id and encoded password in BeanCache and then resets
 * logoutInProgress.
 */
package com.belratro.wado;

import android.app.Activity;

import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.UserBean;

public class GlobalUserInfo {

    /**
     * LogoutTask uses this activity as the dialog context, and LogoutConfirmListener uses it to
     * launch LoginActivity, then sets it to null after finishing it.
     */
    public static Activity currentActivity;

    public static long userId;

    public static double latitude = 0.0D;
    public static double longitude = 0.0D;
    public static double altitude = 0.0D;
    public static double accuracy = 0.0D;
    public static boolean loggedIn;
    public static String account;
    /**
     * Filled from BeanCache by getSessionToken only while null; isLoggedIn treats a null or empty
     * value as logged out.
     */
    public static String token;
    public static String sessionId;
    /**
     * getNicknameOr treats an empty string as unset, the same as null.
     */
    public static String nickname = "";
    public static boolean autoLogin = false;
    public static int userType = -1;
    public static String city = "";
    public static String province = "";
    public static String country = "";
    public static String address = "";
    public static String avatarUrl = "";
    public static String remark = "";
    public static boolean vip = false;
    public static String signature = "";
    public static String pushToken = null;
    /**
     * Backing field for getUserInfo, getPhoneNum and getCreateDate, each of which loads the
     * "bean_personal_info" cache entry on first use and falls back to an empty UserBean, so it
     * stays non-null unless setUserInfo(null) is called.
     */
    private static UserBean userInfo;

    private static String chatId = null;
    private static String encodedPassword = null;

    /**
     * Guards the logout flow so only one dialog is pending: LogoutTask sets it before building the
     * dialog, and it is cleared on confirm or when building or showing the dialog throws.
     */
    static boolean logoutInProgress = false;

    public static String systemNotifyTitle = "系统通知";
    public static String teaseTitle = "逗君";
    public static String commentTitle = "评论";
    public static String newFansTitle = "新粉丝";
    public static String likeTitle = "赞";
    public static String defaultPassword = "123456";
    public static long appId = 163;
    public static boolean debugMode = false;

    /** 客服（小秘书）账号，会话列表第五项固定是与它的会话 */
    public static final long ADMIN_USER_ID = 163L;
    /**
     * Same value as ADMIN_USER_ID; assistantUserInfoId starts equal to it but can be reassigned.
     */
    public static final long PINNED_CHAT_USER_INFO_ID = ADMIN_USER_ID;
    public static long assistantUserInfoId = ADMIN_USER_ID;
    public static String assistantUserId = "客服";

    /** 会话列表前四项固定入口的会话名 */
    public static final String REPLY_CONVERSATION = "item_reply";
    public static final String FOLLOWER_CONVERSATION = "item_new_fans";
    public static final String APPROVED_CONVERSATION = "item_approved";
    public static final String COMMENT_CONVERSATION = "item_comment";
    /**
     * Aliases of the conversation names above, in the order of the four pinned entries: reply, new
     * fans, approved, comment.
     */
    public static final String FIRST_PINNED_ENTRY = REPLY_CONVERSATION;
    public static final String SECOND_PINNED_ENTRY = FOLLOWER_CONVERSATION;
    public static final String THIRD_PINNED_ENTRY = APPROVED_CONVERSATION;
    public static final String FOURTH_PINNED_ENTRY = COMMENT_CONVERSATION;

    /** 定位：上次刷新时的坐标（移动超过 5km 才更新）和反解析得到的地址 */
    public static double refreshLatitude = 0.0D;
    public static double refreshLongitude = 0.0D;
    public static double anchorLatitude = 0.0D;
    public static double anchorLongitude = 0.0D;
    public static double lastLatitude = 0.0D;
    public static double lastLongitude = 0.0D;
    public static boolean locationReady = false;
    public static String currentCity = "";
    public static String currentAddress = "";
    public static String fullAddress = "";
    public static String locationAddress = "";
    public static String locationArea = "";
    public static String roughAddress = "";
    public static String addressArea = "";

    /** 发布草稿 */
    public static String topicDraft = "";
    public static String publishDraftText = "";

    /** 版本更新检查中 */
    public static boolean isUpdating = false;
    public static boolean updateChecking = false;
    public static boolean autoUpdate = false;

    /** 登录 */
    public static String loginType = "";
    public static boolean loginLocked = false;
    public static boolean reloginRequired = false;
    public static boolean hasEvent = false;
    public static long eventId;

    /** 注册提交的资料（失败日志用） */
    public static String tags;
    public static String phoneNum;
    public static String userName;
    public static String gender;

    /** 找人筛选条件 */
    public static int filterPeopleGender;
    public static int authenticationVideoState;

    private static String chatPassword = null;

    /**
     * Callers always get a non-null bean, but a later write to the cache is not picked up until
     * setUserInfo replaces the field.
     */
    public static UserBean getUserInfo() {
        if (userInfo == null) {
            userInfo = BeanCache.getBean("bean_personal_info", UserBean.class);
            if (userInfo == null) {
                userInfo = new UserBean();
            }
        }
        return userInfo;
    }

    public static void setUserInfo(UserBean userBean) {
        userInfo = userBean;
    }

    public static void setChatId(String chatId) {
        GlobalUserInfo.chatId = chatId;
    }

    /**
     * If the cache returns null, the field stays null and the next call reads the cache again; an
     * empty string is kept and returned as is.
     */
    public static String getChatId() {
        if (chatId == null) {
            chatId = BeanCache.getChatId();
        }
        return chatId;
    }

    public static void setEncodedPassword(String pwd) {
        encodedPassword = pwd;
    }

    /**
     * Repeats the lazy load of getUserInfo, then maps a null phone number to "" so callers never
     * receive null.
     */
    public static String getPhoneNum() {
        if (userInfo == null) {
            userInfo = BeanCache.getBean("bean_personal_info", UserBean.class);
            if (userInfo == null) {
                userInfo = new UserBean();
            }
        }
        if (userInfo.getPhoneNum() == null || userInfo.getPhoneNum().equals("")) {
            return "";
        }
        return userInfo.getPhoneNum();
    }

    /**
     * Example: nickname "" with argument "Guest" returns "Guest"; nickname "Amy" returns "Amy"
     * whatever the argument.
     */
    public static String getNicknameOr(String nickNameOr) {
        if (nickname != null && !"".equals(nickname)) {
            return nickname;
        }
        return nickNameOr;
    }

    public static String getCreateDate() {
        if (userInfo == null) {
            userInfo = BeanCache.getBean("bean_personal_info", UserBean.class);
            if (userInfo == null) {
                userInfo = new UserBean();
            }
        }
        if (userInfo.getCreateDate() == null || userInfo.getCreateDate().equals("")) {
            return "";
        }
        return userInfo.getCreateDate();
    }

    public static String getEncodedPassword() {
        if (encodedPassword == null) {
            encodedPassword = BeanCache.getEncodedPassword();
        }
        return encodedPassword;
    }

    /**
     * Returns null rather than "" when no nickname is set, because the fallback passed in is null.
     */
    public static String getNickname() {
        return getNicknameOr(null);
    }

    /**
     * message becomes the dialog title; the task's only work runs in onPostExecute on the main
     * thread.
     */
    public static void logout(String message) {
        new LogoutTask(message).execute(new Void[0]);
    }

    /** 环信密码：登录时随用户信息下发 */
    public static void setPassword(String password) {
        chatPassword = password;
    }

    /**
     * A value stored through setPassword wins; otherwise the password comes from getUserInfo,
     * which may trigger the profile load.
     */
    public static String getChatPassword() {
        if (chatPassword == null) {
            chatPassword = getUserInfo().getPassword();
        }
        return chatPassword;
    }

    public static String getSessionToken() {
        if (token == null) {
            token = BeanCache.getToken();
        }
        return token;
    }

    /**
     * The loggedIn field plays no part here; only the token decides.
     */
    public static boolean isLoggedIn() {
        String sessionToken = getSessionToken();
        return sessionToken != null && !sessionToken.equals("");
    }

    /** 按 key 读缓存的值，token 即会话令牌 */
    public static String getValue(String key) {
        if ("token".equals(key)) {
            return getSessionToken();
        }
        // Any key other than "token" is read directly from BeanCache as a String.
        return BeanCache.getBean(key, String.class);
    }

    /**
     * When the field is null or empty, the last saved location address is copied into it, so later
     * calls skip the preferences read.
     */
    public static String getAddress() {
        if (address == null || address.equals("")) {
            address = WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).getLastLocationAddress();
        }
        return address;
    }

    public static String getCity() {
        return getCity("");
    }

    /**
     * The preferences value is stored in city, but defaultCity is only returned, never stored, so
     * a later call with another default still checks preferences first.
     */
    public static String getCity(String defaultCity) {
        if (city == null || city.equals("")) {
            city = WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).getLastLocationCity();
        }
        if (city == null || city.equals("")) {
            return defaultCity;
        }
        return city;
    }

    /** 广告位名：城市 + 位置后缀 */
    public static String buildAdName(String adNameEnd) {
        // With no known city the ad name is just the suffix, because getCity gets an empty
        // default.
        return getCity("") + adNameEnd;
    }

}
