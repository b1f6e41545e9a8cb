/*
 * Carries per-user limit values (four int counters, a biu limit string and two GagBean bans) and
 * can travel between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order through CREATOR. The
 * two must change together, since a field added, removed or reordered on only one side shifts
 * every later read.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RestrictionsBean implements Parcelable {

    private int applyToday;
    private int applyUtmost;
    private int activeEvent;
    private int activeUtmost;
    private String biuLimit;
    private GagBean ban;
    private GagBean biuBan;

    /**
     * Public no-argument constructor; it leaves every counter at 0 and the string and both bans
     * null until they are set.
     */
    public RestrictionsBean() {
    }

    RestrictionsBean(Parcel in) {
        applyToday = in.readInt();
        applyUtmost = in.readInt();
        activeEvent = in.readInt();
        activeUtmost = in.readInt();
        biuLimit = in.readString();
        // Both bans are read with GagBean's class loader so the nested Parcelable can be rebuilt;
        // a null written by writeParcelable reads back as null.
        ban = in.readParcelable(GagBean.class.getClassLoader());
        biuBan = in.readParcelable(GagBean.class.getClassLoader());
    }


    public int getActiveEvent() {
        return activeEvent;
    }

    public int getActiveUtmost() {
        return activeUtmost;
    }

    public int getApplyToday() {
        return applyToday;
    }

    public int getApplyUtmost() {
        return applyUtmost;
    }

    public GagBean getBan() {
        return ban;
    }

    public GagBean getBiuBan() {
        return biuBan;
    }

    public String getBiuLimit() {
        return biuLimit;
    }

    public void setActiveEvent(int activeEvent) {
        this.activeEvent = activeEvent;
    }

    public void setActiveUtmost(int activeUtmost) {
        this.activeUtmost = activeUtmost;
    }

    public void setApplyToday(int applyToday) {
        this.applyToday = applyToday;
    }

    public void setApplyUtmost(int applyUtmost) {
        this.applyUtmost = applyUtmost;
    }

    public void setBan(GagBean ban) {
        this.ban = ban;
    }

    public void setBiuBan(GagBean biuBan) {
        this.biuBan = biuBan;
    }

    public void setBiuLimit(String biuLimit) {
        this.biuLimit = biuLimit;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(applyToday);
        dest.writeInt(applyUtmost);
        dest.writeInt(activeEvent);
        dest.writeInt(activeUtmost);
        dest.writeString(biuLimit);
        dest.writeParcelable(ban, flags);
        dest.writeParcelable(biuBan, flags);
    }

    public static final Creator<RestrictionsBean> CREATOR = new Creator<RestrictionsBean>() {
        @Override
        public RestrictionsBean createFromParcel(Parcel in) {
            return new RestrictionsBean(in);
        }

        @Override
        public RestrictionsBean[] newArray(int size) {
            return new RestrictionsBean[size];
        }
    };
}
