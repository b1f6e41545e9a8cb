/*
 * Models one post-like record, a "biu", with ids, counters, coordinates, text fields, nested
 * topic, user and event objects, and a list of target user ids. It can be built from a JSONObject:
 * genFromJson walks the keys, and fillField sets each matching private field by reflection,
 * choosing a conversion by field type. The same object crosses Android component boundaries as a
 * Parcelable, so writeToParcel and the Parcel constructor must read and write every field in the
 * same order. Screen words are stored as one dialog string, joined by createDialog and split apart
 * again by getWords.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.wado.common.logger.AppLogger;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BiuBean implements Parcelable {

    private long biuId;
    private long biuType;
    private long userInfoId;
    private long biuTargetId;
    private long state;
    private long collected;
    private long hideAddrFlag;
    private long collections;
    private double lat;
    private double lng;
    private String rchannelId;
    private String masterpiece;
    private String createTime;
    private String endTime;
    private String address;
    private String addTime;
    private String city;
    private String categories;
    private String highlight;
    private String recommendTime;
    private String comment;
    private TopicBean topic;
    private UserBean userInfo;
    private EventBean event;
    private List<Integer> targetUserIds;
    private int layout;
    /**
     * Holds screen words joined by the three-character separator of bracket, newline and closing
     * bracket; getWords depends on that exact separator.
     */
    private String dialog;
    private long shareCount;
    private double duration;
    private int pkCount;

    /**
     * Joins the words with a separator placed only between them, so ["hi", "yo"] gives "hi[\n]yo"
     * and a single word gets no separator. A null or empty list gives "", not null.
     */
    public static String createDialog(List<String> screenWords) {
        StringBuffer sb = new StringBuffer();
        if (screenWords != null && screenWords.size() > 0) {
            for (int i = 0; i < screenWords.size(); i++) {
                sb.append(screenWords.get(i));
                if (i < screenWords.size() - 1) {
                    sb.append("[\n]");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Looks up the field named by key among those declared on the object's runtime class; an
     * unknown key throws NoSuchFieldException to the caller. Numeric fields parse
     * value.toString(), so 3 for long biuType becomes 3L and "31.2" for double lat becomes 31.2,
     * while a fractional value for an int or long field throws. String fields take the value
     * itself, and the three bean types and List are parsed by Gson from the value's JSON text
     * using the field's generic type, so targetUserIds is parsed as List<Integer>. A value equal
     * to "null" leaves those fields unchanged, and types matching no branch are skipped silently.
     */
    private void fillField(String key, Object value, BiuBean biu) throws Exception {
        Class<? extends BiuBean> cls = biu.getClass();
        Field field = cls.getDeclaredField(key);
        field.setAccessible(true);

        AppLogger.verbose("EventBean", "key:" + key + ", valueType:" + value.getClass() + ", value:"
                + value.toString() + ", field type:" + field.getType());

        if (field.getType() == int.class) {
            field.set(biu, Integer.valueOf(value.toString()));
        } else if (field.getType() == long.class) {
            field.set(biu, Long.valueOf(value.toString()));
        } else if (field.getType() == float.class) {
            field.set(biu, Float.valueOf(value.toString()));
        } else if (field.getType() == double.class) {
            field.set(biu, Double.valueOf(value.toString()));
        } else if (field.getType() == String.class) {
            if (!value.equals("null")) {
                field.set(biu, value);
            }
        } else if (field.getType() == TopicBean.class) {
            if (!value.equals("null")) {
                field.set(biu, new Gson().fromJson(value.toString(), field.getGenericType()));
            }
        } else if (field.getType() == UserBean.class) {
            if (!value.equals("null")) {
                field.set(biu, new Gson().fromJson(value.toString(), field.getGenericType()));
            }
        } else if (field.getType() == EventBean.class) {
            if (!value.equals("null")) {
                field.set(biu, new Gson().fromJson(value.toString(), field.getGenericType()));
            }
        } else if (field.getType() == List.class) {
            if (!value.equals("null")) {
                field.set(biu, new Gson().fromJson(value.toString(), field.getGenericType()));
            }
        }
    }

    /**
     * Each key is filled independently. An exception from fillField is logged with the key and
     * swallowed, so the loop moves on to the next key, and fields with no matching key keep their
     * defaults.
     */
    public void genFromJson(JSONObject jo) throws Exception {

        for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = jo.get(key);

            try {
                fillField(key, value, this);
            } catch (Exception ex) {
                AppLogger.warn("EventBean", "fill error, key:" + key, ex);

                if (value.equals("null")) {

                }
            }
        }
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public long getBiuId() {
        return biuId;
    }

    public long getBiuTargetId() {
        return biuTargetId;
    }

    public long getBiuType() {
        return biuType;
    }

    public String getCategories() {
        return categories;
    }

    public String getCity() {
        return city;
    }

    public long getCollected() {
        return collected;
    }

    public long getCollections() {
        return collections;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDialog() {
        return dialog;
    }

    public double getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public EventBean getEvent() {
        return event;
    }

    public long getHideAddrFlag() {
        return hideAddrFlag;
    }

    public String getHighlight() {
        return highlight;
    }

    public double getLat() {
        return lat;
    }

    public int getLayout() {
        return layout;
    }

    public double getLng() {
        return lng;
    }

    public String getMasterpiece() {
        return masterpiece;
    }

    public int getPkCount() {
        return pkCount;
    }

    public String getRchannelId() {
        return rchannelId;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public long getShareCount() {
        return shareCount;
    }

    public long getState() {
        return state;
    }

    public List<Integer> getTargetUserIds() {
        return targetUserIds;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    /**
     * Splits the dialog with a regex that escapes both brackets, so "hi[\n]yo" gives ["hi", "yo"].
     * A null dialog gives an empty list, but an empty dialog gives a one-element list holding "".
     * Trailing empty pieces are dropped by String.split.
     */
    public List<String> getWords() {
        List<String> words = new ArrayList<>();
        if (dialog != null) {
            Collections.addAll(words, dialog.split("\\[\n\\]"));
        }
        return words;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBiuId(long biuId) {
        this.biuId = biuId;
    }

    public void setBiuTargetId(long biuTargetId) {
        this.biuTargetId = biuTargetId;
    }

    public void setBiuType(long biuType) {
        this.biuType = biuType;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCollected(long collected) {
        this.collected = collected;
    }

    public void setCollections(long collections) {
        this.collections = collections;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDialog(String dialog) {
        this.dialog = dialog;
    }

    /**
     * Stores the words in their joined form, so a later getWords returns the same words as long as
     * none contains the separator itself.
     */
    public void setDialog(List<String> screenWords) {
        this.dialog = createDialog(screenWords);
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public void setHideAddrFlag(long hideAddrFlag) {
        this.hideAddrFlag = hideAddrFlag;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMasterpiece(String masterpiece) {
        this.masterpiece = masterpiece;
    }

    public void setPkCount(int pkCount) {
        this.pkCount = pkCount;
    }

    public void setRchannelId(String rchannelId) {
        this.rchannelId = rchannelId;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setState(long state) {
        this.state = state;
    }

    public void setTargetUserIds(List<Integer> targetUserIds) {
        this.targetUserIds = targetUserIds;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back position by
     * position. shareCount goes right after collections, not where it is declared. Adding,
     * removing or reordering a write without the matching read shifts every later value. The
     * nested beans are written with writeParcelable so their class is recorded, and the same flags
     * are passed down.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.biuId);
        dest.writeLong(this.biuType);
        dest.writeLong(this.userInfoId);
        dest.writeLong(this.biuTargetId);
        dest.writeLong(this.state);
        dest.writeLong(this.collected);
        dest.writeLong(this.hideAddrFlag);
        dest.writeLong(this.collections);
        dest.writeLong(this.shareCount);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.rchannelId);
        dest.writeString(this.masterpiece);
        dest.writeString(this.createTime);
        dest.writeString(this.endTime);
        dest.writeString(this.address);
        dest.writeString(this.addTime);
        dest.writeString(this.city);
        dest.writeString(this.categories);
        dest.writeString(this.highlight);
        dest.writeString(this.recommendTime);
        dest.writeString(this.comment);
        dest.writeParcelable(this.topic, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.event, flags);
        dest.writeList(this.targetUserIds);
        dest.writeInt(this.layout);
        dest.writeString(this.dialog);
        dest.writeDouble(this.duration);
        dest.writeInt(this.pkCount);
    }

    /**
     * Used before genFromJson or the setters fill the fields, so every field starts at its Java
     * default.
     */
    public BiuBean() {
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them. Each nested bean is read
     * with its own class's loader so the recorded class can be resolved.
     */
    BiuBean(Parcel in) {
        this.biuId = in.readLong();
        this.biuType = in.readLong();
        this.userInfoId = in.readLong();
        this.biuTargetId = in.readLong();
        this.state = in.readLong();
        this.collected = in.readLong();
        this.hideAddrFlag = in.readLong();
        this.collections = in.readLong();
        this.shareCount = in.readLong();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.rchannelId = in.readString();
        this.masterpiece = in.readString();
        this.createTime = in.readString();
        this.endTime = in.readString();
        this.address = in.readString();
        this.addTime = in.readString();
        this.city = in.readString();
        this.categories = in.readString();
        this.highlight = in.readString();
        this.recommendTime = in.readString();
        this.comment = in.readString();
        this.topic = in.readParcelable(TopicBean.class.getClassLoader());
        this.userInfo = in.readParcelable(UserBean.class.getClassLoader());
        this.event = in.readParcelable(EventBean.class.getClassLoader());
        // readList fills an existing list rather than returning one, so a fresh ArrayList is
        // created first.
        this.targetUserIds = new ArrayList<Integer>();
        in.readList(this.targetUserIds, Integer.class.getClassLoader());
        this.layout = in.readInt();
        this.dialog = in.readString();
        this.duration = in.readDouble();
        this.pkCount = in.readInt();
    }

    /**
     * Lets Android rebuild a BiuBean from a Parcel through the package-private constructor, and
     * size arrays of them. BiusBean uses it to read its typed list.
     */
    public static final Parcelable.Creator<BiuBean> CREATOR = new Parcelable.Creator<BiuBean>() {
        @Override
        public BiuBean createFromParcel(Parcel source) {
            return new BiuBean(source);
        }

        @Override
        public BiuBean[] newArray(int size) {
            return new BiuBean[size];
        }
    };
}
