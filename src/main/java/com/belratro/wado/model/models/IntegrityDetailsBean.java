/*
 * Holds six int fields (birthday, tags, emotional, city, signature and job) that are filled from
 * JSON by reflection and passed between Android components as a Parcelable. genFromJson feeds each
 * JSON key to fillField, which finds the same-named field and parses the value into its type.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must write and read the six
 * ints in the same order.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.wado.common.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class IntegrityDetailsBean implements Parcelable {
    private int birthday;

    private int tags;

    private int emotional;

    private int city;

    private int signature;

    private int job;



    /**
     * This is the only constructor, so code outside this package gets instances through CREATOR. A
     * Parcel stores no field names, so swapping two reads here would silently swap values such as
     * city and tags.
     */
    IntegrityDetailsBean( Parcel pa ) {
        birthday = pa.readInt();
        tags     = pa.readInt();
        emotional = pa.readInt();
        city      = pa.readInt();
        signature = pa.readInt();
        job       = pa.readInt();
    }



    /**
     * Each branch returns after setting, so at most one conversion runs. Every field here is an
     * int: for example, {"city": 5} and {"city": "5"} both set city to 5, while 5.5 fails
     * Integer.valueOf and throws to genFromJson.
     */
    private void fillField( String key, Object value,
                            IntegrityDetailsBean userBean ) throws Exception {
        Field f = userBean.getClass().getDeclaredField( key );
        f.setAccessible( true );

        AppLogger.verbose( "IntegrityDetailsBean", "key:" + key + ", valueType:"
                + value.getClass() + ", value:" + value.toString()
                + ", field type:" + f.getType() );

        if ( f.getType() == int.class ) {
            f.set( userBean, Integer.valueOf( value.toString() ) );
            return;
        }

        if ( f.getType() == long.class ) {
            f.set( userBean, Long.valueOf( value.toString() ) );
            return;
        }

        if ( f.getType() == float.class ) {
            f.set( userBean, Float.valueOf( value.toString() ) );
            return;
        }

        if ( f.getType() == double.class ) {
            f.set( userBean, Double.valueOf( value.toString() ) );
            return;
        }

        if ( f.getType() == String.class ) {
            if ( !value.equals( "null" ) )
                f.set( userBean, value );
            return;
        }
    }

    /**
     * An unknown key or an unparsable value is logged and skipped for that key alone. Fields
     * absent from the JSON keep their current values.
     */
    public void genFromJson( JSONObject jsonObject ) throws Exception {

        Iterator<String> keys = jsonObject.keys();

        while ( keys.hasNext() ) {
            String key = keys.next();
            Object value = jsonObject.get( key );

            try {
                fillField( key, value, this );
            } catch ( Exception e ) {
                AppLogger.warn( "UserBean", "fill error, key:" + key, e );
            }

        }
    }

    public int getBirthday() {
        return birthday;
    }

    public int getCity() {
        return city;
    }

    public int getEmotional() {
        return emotional;
    }

    public int getJob() {
        return job;
    }

    public int getSignature() {
        return signature;
    }

    public int getTags() {
        return tags;
    }

    public void setBirthday( int birthday ) {
        this.birthday = birthday;
    }

    public void setCity( int city ) {
        this.city = city;
    }

    public void setEmotional( int emotional ) {
        this.emotional = emotional;
    }

    public void setJob( int job ) {
        this.job = job;
    }

    public void setSignature( int signature ) {
        this.signature = signature;
    }

    public void setTags( int tags ) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain ints are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pa, int flags ) {
        // The order must match the Parcel constructor: birthday, tags, emotional, city, signature,
        // job.
        pa.writeInt( birthday );
        pa.writeInt( tags );
        pa.writeInt( emotional );
        pa.writeInt( city );
        pa.writeInt( signature );
        pa.writeInt( job );


    }

    /**
     * The Parcelable contract requires this factory. newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<IntegrityDetailsBean> CREATOR = new Creator<IntegrityDetailsBean>() {
        @Override
        public IntegrityDetailsBean createFromParcel(Parcel pa ) {
            return new IntegrityDetailsBean( pa );
        }

        @Override
        public IntegrityDetailsBean[] newArray(int size ) {
            return new IntegrityDetailsBean[size];
        }
    };
}
