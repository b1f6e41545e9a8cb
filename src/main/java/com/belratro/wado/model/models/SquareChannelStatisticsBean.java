/*
 * Holds a single count, totalBius, and fills it from a JSON object. genFromJson hands each key to
 * fillField, which looks up the declared field by name via reflection and parses the value
 * according to the field type. Since totalBius is the only declared field, any other key fails the
 * lookup and is logged and skipped.
 */
package com.belratro.wado.model.models;

import com.belratro.wado.common.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * describe: 广场频道统计数据
 */

public class SquareChannelStatisticsBean {
    private int totalBius;

    private void fillField(String key, Object valueObj, SquareChannelStatisticsBean bean) throws Exception {
        Field f = bean.getClass().getDeclaredField(key);
        f.setAccessible(true);

        AppLogger.verbose("EventBean", "key:" + key + ", valueType:" + String.valueOf(valueObj.getClass()) + ", value:" + valueObj.toString() + ", field type:" + f.getType());

        if (f.getType() == int.class) {
            // The value is parsed from its text form, so both a JSON 12 and "12" give 12. A 12.5
            // throws NumberFormatException and leaves the count unchanged.
            f.set(bean, Integer.valueOf(valueObj.toString()));
        } else if (f.getType() == long.class) {
            f.set(bean, Long.valueOf(valueObj.toString()));
        } else if (f.getType() == float.class) {
            f.set(bean, Float.valueOf(valueObj.toString()));
        } else if (f.getType() == double.class) {
            f.set(bean, Double.valueOf(valueObj.toString()));
        } else if (f.getType() == String.class) {
            if (!valueObj.equals("null"))
                f.set(bean, valueObj);
        }
        else if(f.getType() == TopicBean.class){
            if(!valueObj.equals("null"))
                f.set(bean,valueObj);
        }
        else if(f.getType() == UserBean.class){
            if(!valueObj.equals("null"))
                f.set(bean,valueObj);
        }
        else if(f.getType() == EventBean.class){
            if(!valueObj.equals("null"))
                f.set(bean,valueObj);
        }
    }

    public void genFromJson(JSONObject json) throws Exception {
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object valueObj = json.get(key);
            try {
                fillField(key, valueObj, this);
            } catch (Exception e) {
                // Catching per key means one bad entry doesn't stop the loop.
                AppLogger.warn("bean", "fill error, key:" + key, e);
            }
        }
    }

    public int getTotalBius() {
        return totalBius;
    }

    public void setTotalBius(int totalBius) {
        this.totalBius = totalBius;
    }
}
