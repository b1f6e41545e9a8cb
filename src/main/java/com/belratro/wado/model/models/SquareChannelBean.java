/*
 * Models one square channel: its name, creation time, rank strings, hide and subscribed values as
 * ints, id, custom rank and an ignoreForceRank switch. genFromJson fills it from a JSON object by
 * passing each key to fillField, which sets the same-named declared field by reflection. It can
 * also cross Android component boundaries as a Parcelable. writeToParcel and the Parcel
 * constructor share one field order, and that order must stay identical on both sides.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.wado.common.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * describe: 广场频道实体类
 */

public class SquareChannelBean implements Parcelable {

    private String name;
    private String createTime;
    private String forceRank;
    private String defaultRank;
    private int hide;

    private int channelId;
    private int customRank;
    private int subscribed;
    private boolean ignoreForceRank;

    public SquareChannelBean() {
    }

    /**
     * Package-private, so outside code rebuilds instances through CREATOR; the reads must follow
     * writeToParcel's order exactly.
     */
    SquareChannelBean(Parcel in) {
        name = in.readString();
        createTime = in.readString();
        forceRank = in.readString();
        defaultRank = in.readString();
        hide = in.readInt();
        channelId = in.readInt();
        customRank = in.readInt();
        subscribed = in.readInt();
        // The boolean travels as an int. 1 reads back as true and any other value as false,
        // matching the 1 or 0 written in writeToParcel.
        ignoreForceRank = in.readInt() == 1;
    }

    public static final Creator<SquareChannelBean> CREATOR = new Creator<SquareChannelBean>() {
        @Override
        public SquareChannelBean createFromParcel(Parcel in) {
            return new SquareChannelBean(in);
        }

        @Override
        public SquareChannelBean[] newArray(int size) {
            return new SquareChannelBean[size];
        }
    };

    /**
     * A key with no declared field of the same name throws here and is logged by genFromJson, so
     * unknown JSON keys are ignored.
     */
    private void fillField(String key, Object valueObj, SquareChannelBean bean) throws Exception {
        Field f = bean.getClass().getDeclaredField(key);
        f.setAccessible(true);

        AppLogger.verbose("SquareChannelBean", "key:" + key + ", valueType:" + String.valueOf(valueObj.getClass()) + ", value:" + valueObj.toString() + ", field type:" + f.getType());

        // Integer fields parse the value's text: a JSON 5 or "5" gives 5. A value such as "abc"
        // throws NumberFormatException, and the field keeps its earlier value.
        if (f.getType() == int.class) {
            f.set(bean, Integer.valueOf(valueObj.toString()));
        } else if (f.getType() == long.class) {
            f.set(bean, Long.valueOf(valueObj.toString()));
        } else if (f.getType() == float.class) {
            f.set(bean, Float.valueOf(valueObj.toString()));
        } else if (f.getType() == double.class) {
            f.set(bean, Double.valueOf(valueObj.toString()));
        } else if (f.getType() == boolean.class) {
            f.set(bean, Boolean.valueOf(valueObj.toString()));
        } else if (f.getType() == String.class) {
            // A value equal to the string "null" is skipped, leaving the field as it was.
            if (!valueObj.equals("null"))
                f.set(bean, valueObj);
        }
    }

    public void genFromJson(JSONObject json) throws Exception {
        Iterator<String> it = json.keys();
        // Each key is handled on its own. A failure on one is logged and the loop goes on, so
        // partial JSON still fills what it can.
        while (it.hasNext()) {
            String key = it.next();
            Object valueObj = json.get(key);
            try {
                fillField(key, valueObj, this);
            } catch (Exception e) {
                AppLogger.warn("SquareChannelBean", "fill error, key:" + key, e);
            }
        }
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCustomRank() {
        return customRank;
    }

    public String getDefaultRank() {
        return defaultRank;
    }

    public String getForceRank() {
        return forceRank;
    }

    public int getHide() {
        return hide;
    }

    public String getName() {
        return name;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public boolean isIgnoreForceRank() {
        return ignoreForceRank;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomRank(int customRank) {
        this.customRank = customRank;
    }

    public void setDefaultRank(String defaultRank) {
        this.defaultRank = defaultRank;
    }

    public void setForceRank(String forceRank) {
        this.forceRank = forceRank;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public void setIgnoreForceRank(boolean ignoreForceRank) {
        this.ignoreForceRank = ignoreForceRank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(createTime);
        dest.writeString(forceRank);
        dest.writeString(defaultRank);
        dest.writeInt(hide);
        dest.writeInt(channelId);
        dest.writeInt(customRank);
        dest.writeInt(subscribed);
        dest.writeInt(ignoreForceRank ? 1 : 0);
    }
}
