/*
 * A sticker with a numeric pasterId and a url that crosses Android component boundaries as a
 * Parcelable; the Parcel constructor reads the long and then the string, in the same order
 * writeToParcel writes them.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerBean implements Parcelable {
    private long pasterId;
    private String url;

    public StickerBean(Parcel in) {
        pasterId = in.readLong();
        url = in.readString();
    }

    public static final Creator<StickerBean> CREATOR = new Creator<StickerBean>() {
        @Override
        public StickerBean createFromParcel(Parcel in) {
            return new StickerBean(in);
        }

        @Override
        public StickerBean[] newArray(int size) {
            return new StickerBean[size];
        }
    };

    /**
     * The pasterIds must match. When this url is null, the url part passes whatever bean's url
     * holds; otherwise the urls are compared with String.equals.
     */
    public boolean equals(StickerBean bean) {
        return (pasterId == bean.pasterId) && (url == null && bean.url == null || url == null || url.equals(bean.url));
    }

    public long getPasterId() {
        return pasterId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pasterId);
        dest.writeString(url);
    }
}
