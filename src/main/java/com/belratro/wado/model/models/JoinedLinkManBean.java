/*
 * Links a contact's id, phone, name and contact user id to a userInfoId, and is populated from
 * JSON by reflection. genFromJson passes each JSON key and value to fillField. fillField writes
 * the private field whose name equals the key, after converting the value to that field's type.
 */
package com.belratro.wado.model.models;

import com.belratro.wado.common.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class JoinedLinkManBean {

    private long    contactId;

    private String  contactPhone;

    private String  contactName;

    private long    contactUserId;

    private long    userInfoId;

    /**
     * Long fields parse value.toString(), so a JSON 1234 and a JSON "1234" both set contactId to
     * 1234. A non-numeric string throws NumberFormatException to genFromJson, and a key with no
     * matching field throws NoSuchFieldException.
     */
    private void fillField( String key, Object value, JoinedLinkManBean userBean )
            throws Exception {
        Field f = userBean.getClass().getDeclaredField( key );
        f.setAccessible( true );

        AppLogger.verbose( "JoinedLinkManBean", "key:" + key + ", valueType:"
                + value.getClass() + ", value:" + value.toString()
                + ", field type:" + f.getType() );

        if ( f.getType() == int.class ) {
            f.set( userBean, Integer.valueOf( value.toString() ) );
        } else if ( f.getType() == long.class ) {
            f.set( userBean, Long.valueOf( value.toString() ) );
        } else if ( f.getType() == float.class ) {
            f.set( userBean, Float.valueOf( value.toString() ) );
        } else if ( f.getType() == double.class ) {
            f.set( userBean, Double.valueOf( value.toString() ) );
        } else if ( f.getType() == String.class ) {
            // A String value equal to "null" is skipped, so contactName or contactPhone keeps its
            // prior value.
            if ( !value.equals( "null" ) )
                f.set( userBean, value );
        }

    }

    public void genFromJson( JSONObject jsonObject ) throws Exception {

        Iterator<String> keys = jsonObject.keys();

        while ( keys.hasNext() ) {
            String key = keys.next();
            Object value = jsonObject.get( key );

            // The catch is per key, so one bad key or value is logged and does not stop the
            // remaining keys from being applied.
            try {
                fillField( key, value, this );
            } catch ( Exception e ) {
                AppLogger.warn( "UserBean", "fill error, key:" + key, e );
            }

        }
    }

    public long getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public long getContactUserId() {
        return contactUserId;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setContactId( long contactId ) {
        this.contactId = contactId;
    }

    public void setContactName( String contactName ) {
        this.contactName = contactName;
    }

    public void setContactPhone( String contactPhone ) {
        this.contactPhone = contactPhone;
    }

    public void setContactUserId( long contactUserId ) {
        this.contactUserId = contactUserId;
    }

    public void setUserInfoId( long userInfoId ) {
        this.userInfoId = userInfoId;
    }
}
