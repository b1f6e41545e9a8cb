package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertisementBean implements Parcelable {

    private long adId;
    private long type;
    private String title;
    private String cover;
    private String value;

    public AdvertisementBean() {
    }

    AdvertisementBean(Parcel in) {
        adId = in.readLong();
        type = in.readLong();
        title = in.readString();
        cover = in.readString();
        value = in.readString();
    }

    public long getAdId() {
        return adId;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public long getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(adId);
        dest.writeLong(type);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(value);
    }

    public static final Creator<AdvertisementBean> CREATOR = new Creator<AdvertisementBean>() {
        @Override
        public AdvertisementBean createFromParcel(Parcel in) {
            return new AdvertisementBean(in);
        }

        @Override
        public AdvertisementBean[] newArray(int size) {
            return new AdvertisementBean[size];
        }
    };
}
