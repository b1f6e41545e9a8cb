/*
 * Completes the network branch of ConstellationUtils.loadImageSize. It reads "width" and "height"
 * from the JSON reply into the shared bean, stores the bean in the map under the biu id and
 * notifies the callback with the flag passed through unchanged. Missing or bad fields leave the
 * value at 0.
 */
package com.belratro.wado.common.utils;

import com.belratro.wado.common.image.JsonCallback;
import com.belratro.wado.model.models.TopicImageSizeBean;

import java.util.HashMap;

import org.json.JSONObject;

final class ImageSizeJsonCallback implements JsonCallback {
    final TopicImageSizeBean bean;

    final HashMap map;
    final long biuId;

    final TopicImageSizeCallback callback;

    final boolean flag;

    ImageSizeJsonCallback(TopicImageSizeBean bean, HashMap hashMap, long biuId, TopicImageSizeCallback callback, boolean flag) {
        this.bean = bean;
        this.map = hashMap;
        this.biuId = biuId;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void onResult(JSONObject jSONObject) {
        String str = "height";
        String str2 = "width";
        int i = 0;
        int i2 = 0;
        try {
            // If width parses but height fails, width is kept and height stays 0.
            i = jSONObject.getInt(str2);
            i2 = jSONObject.getInt(str);
        } catch (Exception e) {
        }
        bean.setImageWidth(i);
        bean.setImageHeight(i2);
        map.put(biuId, bean);
        // Runs for every reply, including one without sizes, so the callback is always notified.
        callback.onSizesLoaded(map, flag);
    }
}
