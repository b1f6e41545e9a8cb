/*
 * Describes each column of the NEW_APPROVED table for greenDAO queries and mapping: ordinal, Java
 * type, field name, primary-key flag and column name.
 */
package com.belratro.wado.model.dao;

import de.greenrobot.dao.Property;

public class NewApprovedDao$Properties {
    /**
     * Ordinals match the cursor column positions in NewApprovedDao and are one less than the bind
     * indexes. Only Id is the primary key, stored as _id.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
    public final static Property UserName = new Property(2, String.class, "userName", false, "USERNAME");
    public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    public final static Property ImageUri = new Property(4, String.class, "imageUri", false, "IMAGEURI");
    public final static Property UserInfoId = new Property(5, Long.class, "userInfoId", false, "USERINFOID");
    public final static Property ApprovedUserInfoId = new Property(6, Long.class, "approvedUserInfoId", false, "APPROVEDUSERINFOID");
    public final static Property BiuId = new Property(7, Long.class, "biuId", false, "BIUID");
}
