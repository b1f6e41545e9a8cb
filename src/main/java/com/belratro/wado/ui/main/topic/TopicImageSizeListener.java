/*
 * Receives loaded image sizes keyed by id and applies the entry for the fragment's current topic
 * id to the fragment.
 */
package com.belratro.wado.ui.main.topic;

import com.belratro.wado.common.utils.TopicImageSizeCallback;
import com.belratro.wado.model.models.TopicImageSizeBean;

import java.util.HashMap;

public class TopicImageSizeListener implements TopicImageSizeCallback {

    final TopicDetailFragment fragment;

    public TopicImageSizeListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizesLoaded(HashMap<Long, TopicImageSizeBean> value, boolean success) {
        // Skips the update once the fragment is no longer added to its activity.
        if (fragment.isAdded()) {
            // A NullPointerException from a null map, a null topic or the apply call is caught and
            // ignored.
            try {
                TopicImageSizeBean size;
                size = value.get(fragment.topic.getBiuId());
                fragment.applyImageSize(size);
            } catch (NullPointerException e) {

            }
        }
    }
}
