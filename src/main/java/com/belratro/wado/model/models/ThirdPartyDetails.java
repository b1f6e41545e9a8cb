/*
 * Stores three int values and lets them be filled from a JSON object or moved through an Android
 * Parcel. genFromJson walks the JSON keys and hands each one to fillField, which finds the private
 * field of the same name by reflection and converts the value's text to that field's type; a key
 * that fails is logged and skipped. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.wado.common.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class ThirdPartyDetails implements Parcelable {
    private int wechat;
    private int qq;
    private int weibo;

    /**
     * Reads wechat, qq and weibo in the order writeToParcel writes them; changing one order
     * without the other swaps values after unparceling.
     */
    ThirdPartyDetails(Parcel in) {
        wechat = in.readInt();
        qq = in.readInt();
        weibo = in.readInt();
    }

    public static final Creator<ThirdPartyDetails> CREATOR = new Creator<ThirdPartyDetails>() {
        @Override
        public ThirdPartyDetails createFromParcel(Parcel in) {
            return new ThirdPartyDetails(in);
        }

        @Override
        public ThirdPartyDetails[] newArray(int size) {
            return new ThirdPartyDetails[size];
        }
    };

    /**
     * A bad key does not stop the loop: with {"qq":1,"foo":2}, qq becomes 1, while foo has no
     * matching field and is only logged.
     */
    public void genFromJson(JSONObject json) throws Exception {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            try {
                fillField(key, value, this);
            } catch (Exception e) {
                AppLogger.warn("UserBean", "fill error, key:" + key, e);
            }
        }
    }

    /**
     * Matching is by exact field name, and numbers go through toString and valueOf, so "7" and 7
     * both give 7, while true or 7.5 sent to an int field throws and leaves that field unchanged.
     */
    private void fillField(String key, Object value, ThirdPartyDetails details) throws Exception {
        Field nameField = details.getClass().getDeclaredField(key);
        // Needed because the fields are private; without it Field.set throws
        // IllegalAccessException.
        nameField.setAccessible(true);
        AppLogger.verbose("ThirdPartyDetails", "key:" + key
                + ", valueType:" + value.getClass()
                + ", value:" + value.toString()
                + ", field type:" + nameField.getType());
        if (nameField.getType() == int.class) {
            nameField.set(details, Integer.valueOf(value.toString()));
        } else if (nameField.getType() == long.class) {
            nameField.set(details, Long.valueOf(value.toString()));
        } else if (nameField.getType() == float.class) {
            nameField.set(details, Float.valueOf(value.toString()));
        } else if (nameField.getType() == double.class) {
            nameField.set(details, Double.valueOf(value.toString()));
        } else if (nameField.getType() == String.class) {
            if (!value.equals("null")) {
                nameField.set(details, value);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wechat);
        dest.writeInt(qq);
        dest.writeInt(weibo);
    }

    public int getWechat() {
        return wechat;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }

    public int getQq() {
        return qq;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public int getWeibo() {
        return weibo;
    }

    public void setWeibo(int weibo) {
        this.weibo = weibo;
    }
}
