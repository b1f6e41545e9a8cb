package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GagBean implements Parcelable {

    private String reason;
    private String until;

    public GagBean() {
    }

    GagBean(Parcel in) {
        reason = in.readString();
        until = in.readString();
    }

    public String getReason() {
        return reason;
    }

    public String getUntil() {
        return until;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reason);
        dest.writeString(until);
    }

    public static final Creator<GagBean> CREATOR = new Creator<GagBean>() {
        @Override
        public GagBean createFromParcel(Parcel in) {
            return new GagBean(in);
        }

        @Override
        public GagBean[] newArray(int size) {
            return new GagBean[size];
        }
    };
}
