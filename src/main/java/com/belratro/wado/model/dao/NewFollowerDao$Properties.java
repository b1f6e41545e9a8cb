/*
 * Static column descriptors for the NEW_FOLLOWER table, each pairing a column ordinal, Java type,
 * entity property name, primary-key flag and SQL column name, for building greenDAO QueryBuilder
 * conditions and referring to columns by name.
 */
package com.belratro.wado.model.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity NewFollower.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class NewFollowerDao$Properties {
    /**
     * Only Id has the primary-key flag set, and its column is _id; ordinals 0 to 9 match the DAO's
     * cursor offsets and are one less than its statement bind positions.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
    public final static Property UserName = new Property(2, String.class, "userName", false, "USERNAME");
    public final static Property FollowTime = new Property(3, String.class, "followTime", false, "FOLLOWTIME");
    public final static Property IsFollowing = new Property(4, Integer.class, "isFollowing", false, "ISFOLLOWING");
    public final static Property UserInfoId = new Property(5, Long.class, "userInfoId", false, "USERINFOID");
    public final static Property FollowUserInfoId = new Property(6, Long.class, "followUserInfoId", false, "FOLLOWUSERINFOID");
    public final static Property Gender = new Property(7, Long.class, "gender", false, "GENDER");
    public final static Property Vip = new Property(8, Integer.class, "vip", false, "VIP");
    public final static Property Experience = new Property(9, Long.class, "experience", false, "EXPERIENCE");
}
