/*
 * Holds one page of BiuBean items with total, pageIdx and pageMax counters. It can be parcelled
 * for Android and can take its counters from a JSON object. genFromJson passes each JSON key to
 * fillField, which matches it to a declared field by reflection and parses the value's text into
 * that field's number type, or stores a String. The bius list matches no branch in fillField, so
 * JSON leaves it unchanged, and it is set through setBius or the Parcel path.
 */
package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belratro.wado.common.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class RecommendBean implements Parcelable {

    /**
     * The Parcel constructor is package-private, so code in other packages builds instances from a
     * Parcel through this CREATOR.
     */
    public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel source) {
            return new RecommendBean(source);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };
    private int total;
    private int pageIdx;
    private int pageMax;
    private List<BiuBean> bius;

    public RecommendBean() {
    }

    /**
     * Reads the three ints in the order writeToParcel writes them, then the list.
     * createTypedArrayList rebuilds each element through BiuBean.CREATOR and yields null if a null
     * list was written.
     */
    RecommendBean(Parcel in) {
        total = in.readInt();
        pageIdx = in.readInt();
        pageMax = in.readInt();
        this.bius = in.createTypedArrayList(BiuBean.CREATOR);
    }

    // Sets the declared field named by key, converting the JSON value to the field's type
    private void fillField(String key, Object value, RecommendBean item) throws Exception {
        Field field = item.getClass().getDeclaredField(key);
        field.setAccessible(true);
        AppLogger.verbose("EventBean", "key:" + key + ", valueType:" + value.getClass() + ", value:" + value.toString() + ", field type:" + field.getType());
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

    @Override
    public int describeContents() {
        return 0;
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

    /**
     * Each key is handled on its own, so a value like "abc" for total is logged and the other keys
     * still apply. Fields without a key keep their values.
     */
    public void genFromJson(JSONObject json) throws Exception{
        Iterator<String> retKeyIterator = json.keys();

        while (retKeyIterator.hasNext()) {
            String key = retKeyIterator.next();
            Object valueObj = json.get(key);
            try{
                fillField(key, valueObj, this);
            } catch (Exception e) {
                AppLogger.warn("EventBean", "fill error, key:" + key, e);
                if (valueObj.equals("null")) {
                    continue;
                }
            }
        }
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.pageIdx);
        dest.writeInt(this.pageMax);
        // writeTypedList writes the element count and then each BiuBean, or -1 for a null list,
        // which createTypedArrayList in the Parcel constructor expects.
        dest.writeTypedList(bius);
    }
}
