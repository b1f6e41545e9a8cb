/*
 * Carries a nearbyUserCount and a list of UserBean objects between Android components as a
 * Parcelable.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendPeopleBean implements Parcelable {
    public static final Creator<RecommendPeopleBean> CREATOR = new Creator<RecommendPeopleBean>() {
        @Override
        public RecommendPeopleBean createFromParcel(Parcel source) {
            return new RecommendPeopleBean(source);
        }

        @Override
        public RecommendPeopleBean[] newArray(int size) {
            return new RecommendPeopleBean[size];
        }
    };
    private int nearbyUserCount;
    private List<UserBean> recommendUser;

    public RecommendPeopleBean() {
    }

    /**
     * Reads the int before the list, matching writeToParcel. The list elements are rebuilt through
     * UserBean.CREATOR, and a list written as null comes back as null.
     */
    RecommendPeopleBean(Parcel in) {
        this.nearbyUserCount = in.readInt();
        this.recommendUser = in.createTypedArrayList(UserBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNearbyUserCount() {
        return nearbyUserCount;
    }

    public List<UserBean> getRecommendUser() {
        return recommendUser;
    }

    public void setNearbyUserCount(int nearbyUserCount) {
        this.nearbyUserCount = nearbyUserCount;
    }

    public void setRecommendUser(List<UserBean> recommendUser) {
        this.recommendUser = recommendUser;
    }

    /**
     * Values are read back by position, so any reordering or added field here needs the same
     * change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nearbyUserCount);
        dest.writeTypedList(recommendUser);
    }
}
