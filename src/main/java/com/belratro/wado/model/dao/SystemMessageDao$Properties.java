package com.belratro.wado.model.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity SystemMessage.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class SystemMessageDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
    public final static Property Timestamp = new Property(2, String.class, "timestamp", false, "TIMESTAMP");
    public final static Property UserInfoId = new Property(3, Long.class, "userInfoId", false, "USERINFOID");
    public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
}
