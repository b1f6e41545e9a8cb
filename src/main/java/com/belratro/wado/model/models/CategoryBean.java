/*
 * Holds one category record with ids, counters, text, flags, an owning user and a list of BiuBean
 * records, and moves it between Android components as a Parcel. There is no JSON mapping here;
 * callers fill it through setters. writeToParcel and the Parcel constructor share a fixed field
 * order, and CREATOR rebuilds beans through that constructor.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryBean implements Parcelable {

    /**
     * Defaults to -1 rather than 0, and both constructors set it again. It is not written to the
     * parcel, so an unparceled copy always has -1 whatever was set before.
     */
    private int titleType = -1;

    private int specialStatus;
    private int hide;

    private long categoryId;
    private long channelId;
    private long creatorId;
    private long priority;
    private long type;
    private long historyCount;
    private long yesterdayIncre;
    private String title;
    private String brief;
    private String image;
    private String city;
    private String createTime;
    private String specialContent;
    private String specialContentHtml;
    private String specialBanner;
    private boolean isOfficial;
    private boolean selected;
    /**
     * Parceled with writeParcelable after the BiuBean list, and may be null.
     */
    private UserBean user;
    private boolean isSpecial;
    private boolean choicenessEnable;
    private List<BiuBean> propagationBius;

    public String getBrief() {
        return brief;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public int getHide() {
        return hide;
    }

    public long getHistoryCount() {
        return historyCount;
    }

    public String getImage() {
        return image;
    }

    public long getPriority() {
        return priority;
    }

    public List<BiuBean> getPropagationBius() {
        return propagationBius;
    }

    public String getSpecialBanner() {
        return specialBanner;
    }

    public String getSpecialContent() {
        return specialContent;
    }

    public String getSpecialContentHtml() {
        return specialContentHtml;
    }

    public int getSpecialStatus() {
        return specialStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleType() {
        return titleType;
    }

    public long getType() {
        return type;
    }

    public UserBean getUser() {
        return user;
    }

    public long getYesterdayIncre() {
        return yesterdayIncre;
    }

    public boolean isChoicenessEnable() {
        return choicenessEnable;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChoicenessEnable(boolean choicenessEnable) {
        this.choicenessEnable = choicenessEnable;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public void setHistoryCount(long historyCount) {
        this.historyCount = historyCount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The setter name drops the is prefix, but it writes isOfficial, which isOfficial() returns.
     */
    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public void setPropagationBius(List<BiuBean> propagationBius) {
        this.propagationBius = propagationBius;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Writes isSpecial, which isSpecial() reads back.
     */
    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public void setSpecialBanner(String specialBanner) {
        this.specialBanner = specialBanner;
    }

    public void setSpecialContent(String specialContent) {
        this.specialContent = specialContent;
    }

    public void setSpecialContentHtml(String specialContentHtml) {
        this.specialContentHtml = specialContentHtml;
    }

    public void setSpecialStatus(int specialStatus) {
        this.specialStatus = specialStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setYesterdayIncre(long yesterdayIncre) {
        this.yesterdayIncre = yesterdayIncre;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.specialStatus);
        dest.writeInt(this.hide);
        dest.writeLong(this.categoryId);
        dest.writeLong(this.channelId);
        dest.writeLong(this.creatorId);
        dest.writeLong(this.priority);
        dest.writeLong(this.type);
        dest.writeLong(this.historyCount);
        dest.writeLong(this.yesterdayIncre);
        dest.writeString(this.title);
        dest.writeString(this.brief);
        dest.writeString(this.image);
        dest.writeString(this.city);
        dest.writeString(this.createTime);
        dest.writeString(this.specialContent);
        dest.writeString(this.specialContentHtml);
        dest.writeString(this.specialBanner);
        dest.writeInt(this.isOfficial ? 1 : 0);
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.choicenessEnable ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.propagationBius);
        dest.writeParcelable(this.user, flags);
    }

    public CategoryBean() {
        this.titleType = -1;
    }

    /**
     * Mirrors writeToParcel field by field. Booleans are only ever written as 0 or 1, so the == 1
     * test for the ints and the != 0 test for the bytes give the same results. The nested user is
     * loaded with the UserBean class loader so Parcel can locate its CREATOR.
     */
    CategoryBean(Parcel in) {
        this.titleType = -1;
        this.specialStatus = in.readInt();
        this.hide = in.readInt();
        this.categoryId = in.readLong();
        this.channelId = in.readLong();
        this.creatorId = in.readLong();
        this.priority = in.readLong();
        this.type = in.readLong();
        this.historyCount = in.readLong();
        this.yesterdayIncre = in.readLong();
        this.title = in.readString();
        this.brief = in.readString();
        this.image = in.readString();
        this.city = in.readString();
        this.createTime = in.readString();
        this.specialContent = in.readString();
        this.specialContentHtml = in.readString();
        this.specialBanner = in.readString();
        // A stored 1 reads back true; any other int reads back false.
        this.isOfficial = in.readInt() == 1;
        this.selected = in.readInt() == 1;
        this.isSpecial = in.readByte() != 0;
        this.choicenessEnable = in.readByte() != 0;
        // Rebuilds each element with BiuBean.CREATOR; returns null if a null list was written,
        // otherwise a new ArrayList.
        this.propagationBius = in.createTypedArrayList(BiuBean.CREATOR);
        this.user = in.readParcelable(UserBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<CategoryBean> CREATOR = new Parcelable.Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel source) {
            return new CategoryBean(source);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };
}
