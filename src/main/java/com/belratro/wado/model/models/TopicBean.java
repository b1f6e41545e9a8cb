package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopicBean implements Parcelable {

    private long topicId;
    private long userInfoId;
    private long replies;
    private String text;
    private String imageUrl;
    private String imagePreviewUrl;
    private String createTime;
    private List<TopicReplyBean> repliesList;

    public TopicBean() {
    }

    TopicBean(Parcel in) {
        topicId = in.readLong();
        userInfoId = in.readLong();
        replies = in.readLong();
        text = in.readString();
        imageUrl = in.readString();
        imagePreviewUrl = in.readString();
        createTime = in.readString();
        repliesList = in.createTypedArrayList(TopicReplyBean.CREATOR);
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImagePreviewUrl() {
        return imagePreviewUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getReplies() {
        return replies;
    }

    public List<TopicReplyBean> getRepliesList() {
        return repliesList;
    }

    public String getText() {
        return text;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setReplies(long replies) {
        this.replies = replies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(topicId);
        dest.writeLong(userInfoId);
        dest.writeLong(replies);
        dest.writeString(text);
        dest.writeString(imageUrl);
        dest.writeString(imagePreviewUrl);
        dest.writeString(createTime);
        dest.writeTypedList(repliesList);
    }

    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
