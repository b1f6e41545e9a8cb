/*
 * Collects profile strings for three social accounts (id, avatar, nickname, gender and city for
 * each) plus an addrlist string. These are filled from JSON by reflection and passed between
 * components as a Parcelable. genFromJson sends every JSON key to fillField, which drops null and
 * "null" values, then looks up the private field named exactly like the key and assigns the value;
 * a failure on one key is logged under TAG and the other keys still apply. The Parcel constructor
 * and writeToParcel move all sixteen strings in one fixed order.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.wado.common.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class ThirdPartyInfoBean implements Parcelable {
    /**
     * Log tag shared by fillField's verbose trace and genFromJson's warnings.
     */
    private static final String TAG = "ThirdPartyInfoBean";

    /**
     * 第三方登录QQ信息
     */
    private String qqId;
    private String qqAvatar;
    private String qqNickName;
    private String qqGender;
    private String qqCity;

    /**
     * 第三方登录微博信息
     */
    private String weiboId;
    private String weiboAvatar;
    private String weiboNickName;
    private String weiboGender;
    private String weiboCity;

    /**
     * 第三方登录微信信息
     */
    private String wechatId;
    private String wechatAvatar;
    private String wechatNickName;
    private String wechatGender;
    private String wechatCity;
    private String addrlist;

    /**
     * Empty instance for callers that fill it through genFromJson or the setters; every field
     * starts null.
     */
    public ThirdPartyInfoBean() {
    }

    /**
     * Reads the sixteen strings in the exact order writeToParcel writes them; a null string
     * written on one side comes back as null here.
     */
    ThirdPartyInfoBean(Parcel in) {
        qqId = in.readString();
        qqAvatar = in.readString();
        qqNickName = in.readString();
        qqGender = in.readString();
        qqCity = in.readString();

        weiboId = in.readString();
        weiboAvatar = in.readString();
        weiboNickName = in.readString();
        weiboGender = in.readString();
        weiboCity = in.readString();

        wechatId = in.readString();
        wechatAvatar = in.readString();
        wechatNickName = in.readString();
        wechatGender = in.readString();
        wechatCity = in.readString();

        addrlist = in.readString();
    }

    /**
     * Factory Android uses to rebuild the bean from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<ThirdPartyInfoBean> CREATOR = new Creator<ThirdPartyInfoBean>() {
        @Override
        public ThirdPartyInfoBean createFromParcel(Parcel in) {
            return new ThirdPartyInfoBean(in);
        }

        @Override
        public ThirdPartyInfoBean[] newArray(int size) {
            return new ThirdPartyInfoBean[size];
        }
    };

    /**
     * Null and the literal string "null" are checked first, so such keys never reach the
     * reflection lookup or the log, and the field keeps its earlier value. Every field here is a
     * String, so the numeric branches never match; a JSON number such as 12345 for qqId makes
     * Field.set throw on the type mismatch, and genFromJson logs it.
     */
    private void fillField(String key, Object value, ThirdPartyInfoBean user) throws Exception {
        if(value == null ||value.equals("null")) {
            return;
        }
        Field nameField = user.getClass().getDeclaredField(key);
        // Needed because all the fields are private; without it Field.set throws
        // IllegalAccessException.
        nameField.setAccessible(true);
        AppLogger.verbose(TAG, "key:" + key
                + ", valueType:" + value.getClass()
                + ", value:" + value.toString()
                + ", field type:" + nameField.getType());
        if (nameField.getType() == int.class) {
            nameField.set(user, Integer.valueOf(value.toString()));
        } else if (nameField.getType() == long.class) {
            nameField.set(user, Long.valueOf(value.toString()));
        } else if (nameField.getType() == float.class) {
            nameField.set(user, Float.valueOf(value.toString()));
        } else if (nameField.getType() == double.class) {
            nameField.set(user, Double.valueOf(value.toString()));
        } else if (nameField.getType() == String.class) {
            // A JSON string is stored as given, so "Beijing" for key qqCity lands unchanged in
            // qqCity.
            nameField.set(user, value);
        }
    }

    /**
     * Keys are applied in the iterator's order. A key with no matching field, such as "foo",
     * throws NoSuchFieldException inside fillField and is skipped.
     */
    public void genFromJson(JSONObject json) throws Exception {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            try {
                fillField(key, value, this);
            } catch (Exception e) {
                AppLogger.warn(TAG, "ThirdPartyInfoBean error, key:" + key, e);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel contract with the constructor: QQ, then Weibo, then WeChat,
        // then addrlist.
        dest.writeString(qqId);
        dest.writeString(qqAvatar);
        dest.writeString(qqNickName);
        dest.writeString(qqGender);
        dest.writeString(qqCity);

        dest.writeString(weiboId);
        dest.writeString(weiboAvatar);
        dest.writeString(weiboNickName);
        dest.writeString(weiboGender);
        dest.writeString(weiboCity);

        dest.writeString(wechatId);
        dest.writeString(wechatAvatar);
        dest.writeString(wechatNickName);
        dest.writeString(wechatGender);
        dest.writeString(wechatCity);

        dest.writeString(addrlist);
    }

    /**
     * The accessors read and replace fields directly, with no conversion or null handling.
     */
    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getQqAvatar() {
        return qqAvatar;
    }

    public void setQqAvatar(String qqAvatar) {
        this.qqAvatar = qqAvatar;
    }

    public String getQqNickName() {
        return qqNickName;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public String getQqGender() {
        return qqGender;
    }

    public void setQqGender(String qqGender) {
        this.qqGender = qqGender;
    }

    public String getQqCity() {
        return qqCity;
    }

    public void setQqCity(String qqCity) {
        this.qqCity = qqCity;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getWeiboAvatar() {
        return weiboAvatar;
    }

    public void setWeiboAvatar(String weiboAvatar) {
        this.weiboAvatar = weiboAvatar;
    }

    public String getWeiboNickName() {
        return weiboNickName;
    }

    public void setWeiboNickName(String weiboNickName) {
        this.weiboNickName = weiboNickName;
    }

    public String getWeiboGender() {
        return weiboGender;
    }

    public void setWeiboGender(String weiboGender) {
        this.weiboGender = weiboGender;
    }

    public String getWeiboCity() {
        return weiboCity;
    }

    public void setWeiboCity(String weiboCity) {
        this.weiboCity = weiboCity;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getWechatAvatar() {
        return wechatAvatar;
    }

    public void setWechatAvatar(String wechatAvatar) {
        this.wechatAvatar = wechatAvatar;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getWechatGender() {
        return wechatGender;
    }

    public void setWechatGender(String wechatGender) {
        this.wechatGender = wechatGender;
    }

    public String getWechatCity() {
        return wechatCity;
    }

    public void setWechatCity(String wechatCity) {
        this.wechatCity = wechatCity;
    }

    public String getAddrlist() {
        return addrlist;
    }

    public void setAddrlist(String addrlist) {
        this.addrlist = addrlist;
    }
}
