/*
 * Public-field record for one contact, holding its name, phone number, avatar URL, id and last
 * update time, all assigned by the constructor.
 */
package com.belratro.wado.model.models;

public class ContactsBean {
    public String contactName;
    public long   lastUpdateTime;
    public String avatarUrl;
    public String phoneNumber;
    public long   contactId;

    /**
     * The argument order differs from the field order: name, phone, update time, id, avatar.
     */
    public ContactsBean( String contactName, String phoneNumber, long lastUpdateTime, long contactId, String avatarUrl ) {
        this.contactName = contactName;
        this.lastUpdateTime = lastUpdateTime;
        this.phoneNumber = phoneNumber;
        this.contactId = contactId;
        this.avatarUrl = avatarUrl;
    }
}
