/*
 * Holds one page of BiuBean records with its total, page index and page count. It can be filled
 * from a JSONObject through genFromJson and fillField, which set private fields by reflection, or
 * passed between Android components as a Parcelable. In that case each BiuBean in the list is
 * written and rebuilt through its own Parcelable methods.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.wado.common.logger.AppLogger;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BiusBean implements Parcelable {

    private int total;
    private int pageIdx;
    private int pageMax;

    private List<BiuBean> bius;

    /**
     * Sets the field whose name equals key, converting numbers through their text form, so 2 for
     * int pageIdx becomes Integer.valueOf("2"). Only primitives, String and the three bean types
     * have branches. A List field such as bius matches none of them, so a bius key is left unset
     * here and must come through setBius. An unknown key throws to genFromJson.
     */
    private void fillField(String key, Object value, BiusBean biu) throws Exception {
        Class<? extends BiusBean> cls = biu.getClass();
        Field field = cls.getDeclaredField(key);
        field.setAccessible(true);

        AppLogger.verbose("BiusBean", "key:" + key + ", valueType:" + value.getClass() + ", value:"
                + value.toString() + ", field type:" + field.getType());

        if (field.getType() == int.class) {
            field.set(biu, Integer.valueOf(value.toString()));
        } else if (field.getType() == long.class) {
            field.set(biu, Long.valueOf(value.toString()));
        } else if (field.getType() == float.class) {
            field.set(biu, Float.valueOf(value.toString()));
        } else if (field.getType() == double.class) {
            field.set(biu, Double.valueOf(value.toString()));
        } else if (field.getType() == String.class) {
            if (!value.equals("null")) {
                field.set(biu, value);
            }
        } else if (field.getType() == TopicBean.class) {
            if (!value.equals("null")) {
                field.set(biu, new Gson().fromJson(value.toString(), field.getGenericType()));
            }
        } else if (field.getType() == UserBean.class) {
            if (!value.equals("null")) {
                field.set(biu, new Gson().fromJson(value.toString(), field.getGenericType()));
            }
        } else if (field.getType() == EventBean.class) {
            if (!value.equals("null")) {
                field.set(biu, new Gson().fromJson(value.toString(), field.getGenericType()));
            }
        }
    }

    /**
     * Fills each key on its own, logging and swallowing any failure so the remaining keys are
     * still processed.
     */
    public void genFromJson(JSONObject jo) throws Exception {

        for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = jo.get(key);

            try {
                fillField(key, value, this);
            } catch (Exception ex) {
                AppLogger.warn("EventBean", "fill error, key:" + key, ex);

                if (value.equals("null")) {

                }
            }
        }
    }

    public List<BiuBean> getBius() {
        return bius;
    }

    public int getPageIdx() {
        return pageIdx;
    }

    public int getPageMax() {
        return pageMax;
    }

    public int getTotal() {
        return total;
    }

    public void setBius(List<BiuBean> bius) {
        this.bius = bius;
    }

    public void setPageIdx(int pageIdx) {
        this.pageIdx = pageIdx;
    }

    public void setPageMax(int pageMax) {
        this.pageMax = pageMax;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three counters before the list, matching the read order in the Parcel
     * constructor. writeTypedList writes each BiuBean through its writeToParcel, without a class
     * name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.pageIdx);
        dest.writeInt(this.pageMax);
        dest.writeTypedList(this.bius);
    }

    public BiusBean() {
    }

    BiusBean(Parcel in) {
        this.total = in.readInt();
        this.pageIdx = in.readInt();
        this.pageMax = in.readInt();
        // The list is rebuilt with BiuBean.CREATOR, matching the typed write. A list written as
        // null comes back as null rather than empty.
        this.bius = in.createTypedArrayList(BiuBean.CREATOR);
    }

    /**
     * Required by Parcelable so Android can rebuild a BiusBean from a Parcel or size an array of
     * them.
     */
    public static final Parcelable.Creator<BiusBean> CREATOR = new Parcelable.Creator<BiusBean>() {
        @Override
        public BiusBean createFromParcel(Parcel source) {
            return new BiusBean(source);
        }

        @Override
        public BiusBean[] newArray(int size) {
            return new BiusBean[size];
        }
    };
}
