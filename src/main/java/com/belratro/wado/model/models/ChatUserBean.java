/*
 * Holds a chat participant's id, name, avatar URL and remarks, which can be filled through the
 * constructors, the setters or genFromJson. genFromJson walks each key of a JSONObject and hands
 * the key and value to fillField. fillField finds the private field with the same name by
 * reflection and converts the value to that field's type. A failure on one key is logged, and the
 * loop moves on to the next key.
 */
package com.belratro.wado.model.models;

import com.belratro.wado.common.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class ChatUserBean {

    private String     chatId;

    private String     userName;

    private String     avatarUrl;

    private String     remarks;

    public ChatUserBean() {

    }

    public ChatUserBean( String chatId, String userName, String avatarUrl ) {
        this.chatId = chatId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
    }

    public ChatUserBean( String chatId, String userName, String avatarUrl,
                         String remarks ) {
        this.chatId = chatId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.remarks = remarks;
    }

    /**
     * The key must match a declared field name exactly, or getDeclaredField throws
     * NoSuchFieldException. Numeric types are parsed from value.toString(): for an int field, a
     * JSON 42 and a JSON "42" both give 42. Field types other than the five checked are left
     * untouched.
     */
    private void fillField( String key, Object value, ChatUserBean userBean )
            throws Exception {
        Field f = userBean.getClass().getDeclaredField( key );
        f.setAccessible( true );

        AppLogger.verbose( "UserBean", "key:" + key + ", valueType:"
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
            // A String value equal to "null" is skipped, so the field keeps its previous value.
            if ( !value.equals( "null" ) )
                f.set( userBean, value );
        }

    }

    public void genFromJson( JSONObject jsonObject ) throws Exception {

        Iterator<String> keys = jsonObject.keys();

        while ( keys.hasNext() ) {
            String key = keys.next();
            Object value = jsonObject.get( key );

            // The catch is per key, so an unknown key or an unparsable number is logged and
            // skipped without stopping the remaining keys.
            try {
                fillField( key, value, this );
            } catch ( Exception e ) {
                AppLogger.warn( "UserBean", "fill error, key:" + key, e );
            }

        }
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getChatId() {
        return chatId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatarUrl( String avatarUrl ) {
        this.avatarUrl = avatarUrl;
    }

    public void setChatId( String chatId ) {
        this.chatId = chatId;
    }

    public void setRemarks( String remarks ) {
        this.remarks = remarks;
    }

    public void setUserName( String userName ) {
        this.userName = userName;
    }
}
