/*
 * Holds one user's profile as flat strings and numbers that can be filled from a JSON object,
 * passed between Android components as a Parcelable, or read and changed one field at a time.
 * genFromJson walks every key of the JSON object and hands each one to fillField. fillField finds
 * the declared field with that name by reflection and converts the value to the field's type. A
 * key that fails is logged and skipped, so one bad value does not stop the rest. writeToParcel and
 * the Parcel constructor list the fields in the same order with matching types, because a Parcel
 * holds no field names.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.wado.common.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class PeopleBean implements Parcelable {

    /**
     * Strings start as null. A JSON value is stored only when it is a String other than the
     * literal text "null". A number in its place makes field.set throw, and genFromJson logs that
     * and skips the key.
     */
    private String   token;
    private String   avatarUrl;
    private String   userName;
    private String   tags;
    private String   recent;
    private String   city;
    private String   birthday;
    private String   videoAuthUrl;
    private String   password;
    private String   phoneNum;
    private String   audioAuthUrl;
    private String   background;
    private String   realName;
    private String   createDate;
    private String   signature;
    private String   idCardNum;
    private String   experience;
    private String   thisLevel;
    private String   nextLevel;
    private String   chatId;
    private String   photoAuthUrl;
    private String   reason;
    private String   lastLogin;
    private String   continuation;
    private String   job;
    /**
     * Int fields start at 0 and keep their value when the JSON value cannot be parsed. fillField
     * parses the value's text, so a JSON string "7" and a JSON number 7 both give 7. A value of
     * 7.5 or "null" throws and is skipped.
     */
    private int      emotionalStates;
    private int      constellation;
    /**
     * userInfoId and active are parsed through Long.valueOf, so values beyond the int range, such
     * as 3000000000, still load.
     */
    private long     userInfoId;
    private long     active;
    /**
     * distance goes through Double.valueOf on the value's text, so a JSON integer 3 becomes 3.0
     * and a string "1.25" becomes 1.25.
     */
    private double   distance;
    private int      gender;
    private int      level;
    private int      reality;
    private int      isAccepted;
    private int      isFollowing;
    private int      isFollower;
    private int      thirdPartyState;
    /**
     * followersCount and followingsCount are the last two values both written to and read from the
     * Parcel.
     */
    private int followersCount;
    private int followingsCount;

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PeopleBean> CREATOR = new Parcelable.Creator<PeopleBean>() {
        @Override
        public PeopleBean createFromParcel(Parcel source) {
            return new PeopleBean(source);
        }

        @Override
        public PeopleBean[] newArray(int size) {
            return new PeopleBean[size];
        }
    };

    /**
     * Leaves every string null and every number zero, which is the state genFromJson and the
     * setters start from.
     */
    public PeopleBean() {}

    /**
     * Reads values back in exactly the order writeToParcel wrote them: the strings from token to
     * job, then the numbers. Swapping two lines, or adding a field on one side only, shifts every
     * later value into the wrong field.
     */
    public PeopleBean(Parcel in) {
        this.token = in.readString();
        this.avatarUrl = in.readString();
        this.userName = in.readString();
        this.tags = in.readString();
        this.recent = in.readString();
        this.city = in.readString();
        this.birthday = in.readString();
        this.videoAuthUrl = in.readString();
        this.password = in.readString();
        this.phoneNum = in.readString();
        this.audioAuthUrl = in.readString();
        this.background = in.readString();
        this.realName = in.readString();
        this.createDate = in.readString();
        this.signature = in.readString();
        this.idCardNum = in.readString();
        this.experience = in.readString();
        this.thisLevel = in.readString();
        this.nextLevel = in.readString();
        this.chatId = in.readString();
        this.photoAuthUrl = in.readString();
        this.reason = in.readString();
        this.lastLogin = in.readString();
        this.continuation = in.readString();
        this.job = in.readString();
        this.emotionalStates = in.readInt();
        this.constellation = in.readInt();
        this.userInfoId = in.readLong();
        this.active = in.readLong();
        this.distance = in.readDouble();
        this.gender = in.readInt();
        this.level = in.readInt();
        this.reality = in.readInt();
        this.isAccepted = in.readInt();
        this.isFollowing = in.readInt();
        this.isFollower = in.readInt();
        this.thirdPartyState = in.readInt();
        this.followersCount = in.readInt();
        this.followingsCount = in.readInt();
    }

    // Sets the declared field named by key, converting the JSON value to the field's type
    private void fillField(String key, Object value, PeopleBean item) throws Exception {
        // getDeclaredField throws NoSuchFieldException for a JSON key with no field of exactly
        // that name, so extra keys show up as warnings from genFromJson instead of being ignored
        // silently.
        Field field = item.getClass().getDeclaredField(key);
        // Needed because every field is private; without it field.set throws
        // IllegalAccessException.
        field.setAccessible(true);
        AppLogger.verbose("PeopleBean", "key:" + key + ", valueType:" + value.getClass() + ", field type:" + field.getType());
        // Primitive types are compared with ==, so only int, long, float and double fields match a
        // numeric branch. A field of any other type matches no branch and is left unchanged
        // without an error.
        if (field.getType() == int.class) {
            field.set(item, Integer.valueOf(value.toString()));
        } else if (field.getType() == long.class){
            field.set(item, Long.valueOf(value.toString()));
        } else if (field.getType() == float.class) {
            field.set(item, Float.valueOf(value.toString()));
        } else if (field.getType() == double.class) {
            field.set(item, Double.valueOf(value.toString()));
        } else if (field.getType() == String.class && !value.equals("null")) {
            field.set(item, value);
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Applies each key present in json to this object. Fields whose keys are absent keep their
     * current values, so calling this on an existing bean merges the new data into it.
     */
    public void genFromJson(JSONObject json) throws Exception{
        Iterator<String> retKeyIterator = json.keys();

        while (retKeyIterator.hasNext()) {
            String key = retKeyIterator.next();
            Object valueObj = json.get(key);
            try{
                // Catching per key means one unparsable value, such as "abc" for an int field, is
                // logged and the loop moves on to the next key.
                fillField(key, valueObj, this);
            } catch (Exception e) {
                AppLogger.warn("PeopleBean", "fill error, key:" + key, e);
            }
        }
    }

    public long getActive() {
        return active;
    }

    public String getAudioAuthUrl() {
        return audioAuthUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackground() {
        return background;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getChatId() {
        return chatId;
    }

    public String getCity() {
        return city;
    }

    public int getConstellation() {
        return constellation;
    }

    public String getContinuation() {
        return continuation;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getDistance() {
        return distance;
    }

    public int getEmotionalStates() {
        return emotionalStates;
    }

    public String getExperience() {
        return experience;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingsCount() {
        return followingsCount;
    }

    public int getGender() {
        return gender;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public int getIsAccepted() {
        return isAccepted;
    }

    public int getIsFollower() {
        return isFollower;
    }

    public int getIsFollowing() {
        return isFollowing;
    }

    public String getJob() {
        return job;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public int getLevel() {
        return level;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPhotoAuthUrl() {
        return photoAuthUrl;
    }

    public String getRealName() {
        return realName;
    }

    public int getReality() {
        return reality;
    }

    public String getReason() {
        return reason;
    }

    public String getRecent() {
        return recent;
    }

    public String getSignature() {
        return signature;
    }

    public String getTags() {
        return tags;
    }

    public int getThirdPartyState() {
        return thirdPartyState;
    }

    public String getThisLevel() {
        return thisLevel;
    }

    public String getToken() {
        return token;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoAuthUrl() {
        return videoAuthUrl;
    }

    /**
     * Setters assign directly with no range or null checks. A null string set here is written to
     * the Parcel as null and read back as null.
     */
    public void setActive(long active) {
        this.active = active;
    }

    public void setAudioAuthUrl(String audioAuthUrl) {
        this.audioAuthUrl = audioAuthUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public void setContinuation(String continuation) {
        this.continuation = continuation;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEmotionalStates(int emotionalStates) {
        this.emotionalStates = emotionalStates;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public void setFollowingsCount(int followingsCount) {
        this.followingsCount = followingsCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setIsAccepted(int isAccepted) {
        this.isAccepted = isAccepted;
    }
    public void setIsFollower(int isFollower) {
        this.isFollower = isFollower;
    }

    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPhotoAuthUrl(String photoAuthUrl) {
        this.photoAuthUrl = photoAuthUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReality(int reality) {
        this.reality = reality;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecent(String recent) {
        this.recent = recent;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThirdPartyState(int thirdPartyState) {
        this.thirdPartyState = thirdPartyState;
    }

    public void setThisLevel(String thisLevel) {
        this.thisLevel = thisLevel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoAuthUrl(String videoAuthUrl) {
        this.videoAuthUrl = videoAuthUrl;
    }

    /**
     * Writes the strings first, from token to job. Then it writes emotionalStates and
     * constellation as ints, userInfoId and active as longs, distance as a double, and the
     * remaining ints. flags is not used. Any change here needs the matching read call at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.userName);
        dest.writeString(this.tags);
        dest.writeString(this.recent);
        dest.writeString(this.city);
        dest.writeString(this.birthday);
        dest.writeString(this.videoAuthUrl);
        dest.writeString(this.password);
        dest.writeString(this.phoneNum);
        dest.writeString(this.audioAuthUrl);
        dest.writeString(this.background);
        dest.writeString(this.realName);
        dest.writeString(this.createDate);
        dest.writeString(this.signature);
        dest.writeString(this.idCardNum);
        dest.writeString(this.experience);
        dest.writeString(this.thisLevel);
        dest.writeString(this.nextLevel);
        dest.writeString(this.chatId);
        dest.writeString(this.photoAuthUrl);
        dest.writeString(this.reason);
        dest.writeString(this.lastLogin);
        dest.writeString(this.continuation);
        dest.writeString(this.job);
        dest.writeInt(this.emotionalStates);
        dest.writeInt(this.constellation);
        dest.writeLong(this.userInfoId);
        dest.writeLong(this.active);
        dest.writeDouble(this.distance);
        dest.writeInt(this.gender);
        dest.writeInt(this.level);
        dest.writeInt(this.reality);
        dest.writeInt(this.isAccepted);
        dest.writeInt(this.isFollowing);
        dest.writeInt(this.isFollower);
        dest.writeInt(this.thirdPartyState);
        dest.writeInt(this.followersCount);
        dest.writeInt(this.followingsCount);
    }
}
