/*
 * Holds one page of users awaiting approval, with its page index, page count, total and user list,
 * filled from a JSONObject by reflection. genFromJson walks the keys and passes each key and value
 * to fillField, which finds the private field of the same name and converts the value according to
 * that field's type.
 */
package com.belratro.wado.model.models;

import com.belratro.wado.common.logger.AppLogger;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ApproveUserListBean {

    private int pageIdx;

    private int pageMax;
    private int total;
    private List<UserBean> users;

    /**
     * Converts one JSON value into the field named by key. Numbers go through their text form, so
     * 12 for int total becomes Integer.valueOf("12"), while "3.5" for an int throws
     * NumberFormatException. A List field is parsed by Gson using its declared List<UserBean>
     * type. An unknown key makes getDeclaredField throw, and a value equal to "null" leaves a
     * String or List field unchanged.
     */
    private void fillField(String key, Object value, ApproveUserListBean user)
            throws Exception {
        Class<? extends ApproveUserListBean> cls = user.getClass();
        Field field = cls.getDeclaredField(key);
        field.setAccessible(true);

        AppLogger.verbose("FansBean", "key:" + key + ", valueType:" + value.getClass() + ", value:"
                + value.toString() + ", field type:" + field.getType());

        if (field.getType() == int.class) {
            field.set(user, Integer.valueOf(value.toString()));
        } else if (field.getType() == long.class) {
            field.set(user, Long.valueOf(value.toString()));
        } else if (field.getType() == float.class) {
            field.set(user, Float.valueOf(value.toString()));
        } else if (field.getType() == double.class) {
            field.set(user, Double.valueOf(value.toString()));
        } else if (field.getType() == String.class) {
            if (!value.equals("null")) {
                field.set(user, value);
            }
        } else if (field.getType() == List.class) {
            if (!value.equals("null")) {
                field.set(user, new Gson().fromJson(value.toString(), field.getGenericType()));
            }
        }
    }


    public void genFromJson(JSONObject jo) throws Exception {

        for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = jo.get(key);

            // A failure is logged per key and swallowed, so one bad value never stops the
            // remaining keys from being filled.
            try {
                fillField(key, value, this);
            } catch (Exception ex) {
                AppLogger.warn("UserBean", "fill error, key:" + key, ex);
            }
        }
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

    public List<UserBean> getUserBeanList() {
        return users;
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

    public void setUserBeanList(List<UserBean> users) {
        this.users = users;
    }
}
