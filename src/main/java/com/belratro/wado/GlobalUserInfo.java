package com.belratro.wado;

import android.app.Activity;

import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.UserBean;

public class GlobalUserInfo {

    public static Activity currentActivity;

    public static long userId;

    public static double latitude = 0.0D;
    public static double longitude = 0.0D;
    public static double altitude = 0.0D;
    public static double accuracy = 0.0D;
    public static boolean loggedIn;
    public static String account;
    public static String token;
    public static String sessionId;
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
    private static UserBean userInfo;

    private static String chatId = null;
    private static String encodedPassword = null;

    static boolean logoutInProgress = false;

    public static String systemNotifyTitle = "系统通知";
    public static String teaseTitle = "逗君";
    public static String commentTitle = "评论";
    public static String newFansTitle = "新粉丝";
    public static String likeTitle = "赞";
    public static String defaultPassword = "123456";
    public static long appId = 163;
    public static boolean debugMode = false;

    public static UserBean getUserInfo() {
        if (userInfo == null) {
            userInfo = BeanCacheHelper.getBean("bean_personal_info", UserBean.class);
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

    public static String getChatId() {
        if (chatId == null) {
            chatId = BeanCacheHelper.getChatId();
        }
        return chatId;
    }

    public static void setEncodedPassword(String pwd) {
        encodedPassword = pwd;
    }

    public static String getPhoneNum() {
        if (userInfo == null) {
            userInfo = BeanCacheHelper.getBean("bean_personal_info", UserBean.class);
            if (userInfo == null) {
                userInfo = new UserBean();
            }
        }
        if (userInfo.getPhoneNum() == null || userInfo.getPhoneNum().equals("")) {
            return "";
        }
        return userInfo.getPhoneNum();
    }

    public static String getNicknameOr(String nickNameOr) {
        if (nickname != null && !"".equals(nickname)) {
            return nickname;
        }
        return nickNameOr;
    }

    public static String getCreateDate() {
        if (userInfo == null) {
            userInfo = BeanCacheHelper.getBean("bean_personal_info", UserBean.class);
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
            encodedPassword = BeanCacheHelper.getEncodedPassword();
        }
        return encodedPassword;
    }

    public static String getNickname() {
        return getNicknameOr(null);
    }

    public static void logout(String message) {
        new LogoutTask(message).execute(new Void[0]);
    }

}
