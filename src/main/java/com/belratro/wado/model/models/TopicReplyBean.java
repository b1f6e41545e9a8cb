/*
 * Holds one reply to a topic: its text, the poster's and the replied-to user's names and ids, like
 * counts, status and a nested UserBean. An instance is filled either from a JSONObject, where
 * genFromJson hands each key to fillField, which matches it by reflection to a declared field of
 * the same name, or from a Parcel. writeToParcel and the Parcel constructor must read and write
 * the same fields in the same order for the object to cross process or Activity boundaries intact.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.wado.common.logger.AppLogger;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class TopicReplyBean implements Parcelable {
    /**
     * 评论内容
     */
    private String text;
    /**
     * 用户昵称
     */
    private String userName;
    /**
     * 用户头像
     */
    private String imageUrl;
    /**
     * 被回复用户的昵称
     */
    private String replyUserName;
    /**
     * 点赞数
     */
    private int liked;
    private int likes;
    /**
     *评论时间
     */
    private String createTime;
    /**
     * topic的id
     */
    private long topicId;
    /**
     * 被回复用户的id
     */
    private long replyUserId;
    /**
     * 回复用户Id
     */
    private long userInfoId;
    /**
     * 当前回复Id
     */
    private long replyId;
    /**
     * 回复用户信息
     */
    private UserBean userInfo;
    /**
     * 状态
     */
    private int statu;

    private LaunchPkJobBean launchPkJobBean;

    public TopicReplyBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (five strings, four longs, the
     * UserBean, three ints); adding or reordering a field on one side only shifts every later
     * read.
     */
    TopicReplyBean(Parcel in) {
        text = in.readString();
        userName = in.readString();
        imageUrl = in.readString();
        replyUserName = in.readString();
        createTime = in.readString();
        topicId = in.readLong();
        replyUserId = in.readLong();
        userInfoId = in.readLong();
        replyId = in.readLong();
        userInfo = in.readParcelable(UserBean.class.getClassLoader());
        liked = in.readInt();
        likes = in.readInt();
        statu = in.readInt();
    }

    /**
     * The JSON key must equal a field name declared in this class, otherwise getDeclaredField
     * throws NoSuchFieldException. Field types not handled below are left unchanged without error.
     */
    private void fillField(String key, Object value, TopicReplyBean bean) throws Exception {
        Field nameField = bean.getClass().getDeclaredField(key);
        nameField.setAccessible(true);
        AppLogger.verbose("EventBean","key:" + key
                + ", valueType:" + value.getClass()
                + ", value:" + value.toString()
                + ", field type:" + nameField.getType());
        // Numbers go through toString so a JSON Integer can fill a long field and vice versa, e.g.
        // value 42 becomes "42", then Long.valueOf gives 42L. A non-numeric text such as "abc"
        // throws NumberFormatException.
        if (nameField.getType() == int.class) {
            nameField.set(bean, Integer.valueOf(value.toString()));
        } else if (nameField.getType() == long.class) {
            nameField.set(bean, Long.valueOf(value.toString()));
        } else if (nameField.getType() == float.class) {
            nameField.set(bean, Float.valueOf(value.toString()));
        } else if (nameField.getType() == double.class) {
            nameField.set(bean, Double.valueOf(value.toString()));
        } else if (nameField.getType() == String.class) {
            // The literal string "null" keeps the current value. A non-String value, such as a
            // JSON number, makes Field.set throw IllegalArgumentException.
            if (!value.equals("null")) {
                nameField.set(bean, value);
            }
        } else if(nameField.getType() == UserBean.class){
            if(!value.equals("null")){
                // The nested JSON object is turned back into text with toString, then parsed by
                // Gson into a UserBean using the field's declared type.
                nameField.set(bean, new Gson().fromJson(value.toString(), nameField.getGenericType()));
            }
        }
    }

    /**
     * Json转TopicReplyBean
     */
    public void genFromJson(JSONObject json) throws Exception {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            try {
                fillField(key, value, this);
            } catch (Exception e) {
                AppLogger.warn("EventBean", "fill error, key:" + key, e);
                if(value.equals("null"))
                    continue;
            }
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public LaunchPkJobBean getLaunchPkJobBean() {
        return launchPkJobBean;
    }

    public int getLiked() {
        return liked;
    }

    public int getLikes() {
        return likes;
    }

    public long getReplyId() {
        return replyId;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public int getStatu() {
        return statu;
    }

    public String getText() {
        return text;
    }

    public long getTopicId() {
        return topicId;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLaunchPkJobBean(LaunchPkJobBean launchPkJobBean) {
        this.launchPkJobBean = launchPkJobBean;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(userName);
        dest.writeString(imageUrl);
        dest.writeString(replyUserName);
        dest.writeString(createTime);
        dest.writeLong(topicId);
        dest.writeLong(replyUserId);
        dest.writeLong(userInfoId);
        dest.writeLong(replyId);
        dest.writeParcelable(userInfo,flags);
        dest.writeInt(liked);
        dest.writeInt(likes);
        dest.writeInt(statu);
    }

    /**
     * The Android framework looks up this static CREATOR field to rebuild instances and arrays
     * from a Parcel. It simply delegates to the package-private Parcel constructor.
     */
    public static final Creator<TopicReplyBean> CREATOR = new Creator<TopicReplyBean>() {
        @Override
        public TopicReplyBean createFromParcel(Parcel in) {
            return new TopicReplyBean(in);
        }

        @Override
        public TopicReplyBean[] newArray(int size) {
            return new TopicReplyBean[size];
        }
    };

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TopicReplyBean info: ");
        builder.append("replyId[").append(replyId).append("], ");
        builder.append("text[").append(text).append("], ");
        builder.append("userName[").append(userName).append("], ");
        builder.append("imageUrl[").append(imageUrl).append("], ");
        builder.append("replyUserName[").append(replyUserName).append("], ");
        builder.append("createTime[").append(createTime).append("], ");
        builder.append("topicId[").append(topicId).append("], ");
        builder.append("replyUserId[").append(replyUserId).append("], ");

        return builder.toString();
    }
}
