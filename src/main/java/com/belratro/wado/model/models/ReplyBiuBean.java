/*
 * Holds one reply record and fills it from an org.json object by reflection. genFromJson walks the
 * object's keys and hands each to fillField, which finds the private field with the same name,
 * converts the value to that field's type and sets it. A key whose conversion fails is logged and
 * skipped, so the remaining keys are still applied. Fields absent from the JSON keep their current
 * values, and plain getters and setters expose every field.
 */
package com.belratro.wado.model.models;

import com.belratro.wado.common.logger.AppLogger;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class ReplyBiuBean {
    /**
     * Field names must match JSON keys exactly, because fillField resolves each key with
     * getDeclaredField.
     */
    private long biuId;

    private long biuType;

    private long biuTargetId;

    private String pushMessage;

    private double lng;

    private double lat;

    private String address;

    private String endTime;

    private long state;

    private long propagation;

    private String addTime;

    private long pdistance;

    /**
     * Filled by Gson from the nested JSON object, while userInfoId is a separate numeric key.
     */
    private UserBean userInfo;

    private long userInfoId;

    private TopicReplyBean topicReply;

    private TopicBean topic;

    private String createTime;


    //根据key生成对象
    private void fillField(String key, Object valueObj, ReplyBiuBean oldBiuBean) throws Exception{
        // getDeclaredField sees only fields declared on this class; a key with no such field
        // throws NoSuchFieldException, which genFromJson catches and logs.
        Field f = oldBiuBean.getClass().getDeclaredField(key);
        f.setAccessible(true);

        AppLogger.verbose("EventBean", "key:" + key + ", valueType:" + String.valueOf(valueObj.getClass()) + ", value:" + valueObj.toString() + ", field type:" + f.getType());

        // Numbers are parsed from the value's string form, so both a JSON number and a numeric
        // string work: 12 or "12" becomes 12L in biuId. A value such as "12.5" for a long field
        // throws NumberFormatException.
        if (f.getType() == int.class) {
            f.set(oldBiuBean, Integer.valueOf(valueObj.toString()));
        } else if (f.getType() == long.class) {
            f.set(oldBiuBean, Long.valueOf(valueObj.toString()));
        } else if (f.getType() == float.class) {
            f.set(oldBiuBean, Float.valueOf(valueObj.toString()));
        } else if (f.getType() == double.class) {
            f.set(oldBiuBean, Double.valueOf(valueObj.toString()));
        } else if (f.getType() == String.class) {
            // A value equal to the string "null" leaves the field unchanged instead of storing
            // that text.
            if(!valueObj.equals("null"))
                f.set(oldBiuBean, valueObj);
        }
        else if(f.getType() == TopicBean.class){
            if(!valueObj.equals("null"))
                f.set(oldBiuBean, new Gson().fromJson(valueObj.toString(), f.getGenericType()));
        }
        else if(f.getType() == UserBean.class){
            if(!valueObj.equals("null"))
                f.set(oldBiuBean, new Gson().fromJson(valueObj.toString(), f.getGenericType()));
        }
        else if(f.getType() == EventBean.class){
            if(!valueObj.equals("null"))
                f.set(oldBiuBean, new Gson().fromJson(valueObj.toString(), f.getGenericType()));
        }
    }

    /**
     * Keys are processed one at a time in the object's iteration order; each failure is caught per
     * key, so one bad value does not stop the rest from being filled.
     */
    public void genFromJson(JSONObject json) throws Exception {
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object valueObj = json.get(key);
            try {
                fillField(key, valueObj, this);
            } catch (Exception e) {
                AppLogger.warn("EventBean", "fill error, key:"+key, e);
                if(valueObj.equals("null"))
                    continue;
            }
        }
    }


    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public long getBiuId() {
        return biuId;
    }

    public long getBiuTargetId() {
        return biuTargetId;
    }

    public long getBiuType() {
        return biuType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getPdistance() {
        return pdistance;
    }

    public long getPropagation() {
        return propagation;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public long getState() {
        return state;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public TopicReplyBean getTopicReply(){
        return topicReply;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBiuId(long biuId) {
        this.biuId = biuId;
    }

    public void setBiuTargetId(long biuTargetId) {
        this.biuTargetId = biuTargetId;
    }

    public void setBiuType(long biuType) {
        this.biuType = biuType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPdistance(long pdistance) {
        this.pdistance = pdistance;
    }

    public void setPropagation(long propagation) {
        this.propagation = propagation;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

    public void setState(long state) {
        this.state = state;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public void setTopicReply(TopicReplyBean topicReply){
        this.topicReply = topicReply;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }
}
