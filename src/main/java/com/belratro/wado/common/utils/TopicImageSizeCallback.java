/*
 * Receives the map from biu id to image size that loadImageSize builds, together with the caller's
 * flag passed through unchanged.
 */
package com.belratro.wado.common.utils;

import com.belratro.wado.model.models.TopicImageSizeBean;

import java.util.HashMap;

public interface TopicImageSizeCallback {
    void onSizesLoaded(HashMap<Long, TopicImageSizeBean> map, boolean flag);
}
