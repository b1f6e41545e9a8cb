/*
 * Gathers the image sizes reported for a ChoicePresenterImpl load. Once the presenter's size map
 * holds as many keys as its entry list, it hands the items and sizes to the view.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.common.utils.TopicImageSizeCallback;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.TopicImageSizeBean;

import java.util.HashMap;

public class ChoiceSizeCallback implements TopicImageSizeCallback {
    final ChoicePresenterImpl presenter;

    public ChoiceSizeCallback(ChoicePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSizesLoaded(HashMap<Long, TopicImageSizeBean> topicSizes, boolean isAnimated) {
        // Sizes are merged by key, so a repeated key overwrites the old value instead of adding
        // one. The count check below therefore compares distinct keys with entries.
        presenter.topicSizes.putAll(topicSizes);
        // shown only once the sizes of all entries are known
        if (presenter.topicSizes.size() == presenter.biuList.size()) {
            // The items are written to the cache only when lastFilter is false and there is at
            // least one item. The size map is cached only if it is non-empty.
            if (!presenter.lastFilter && presenter.biuItems != null && presenter.biuItems.size() > 0 && !presenter.lastFilter) {
                // cached for one week
                BeanCache.putBean(presenter.biuItems, "bean_list_choice_recommend_biu", 604800L);
                if (presenter.topicSizes != null && presenter.topicSizes.size() > 0) {
                    BeanCache.putBean(presenter.topicSizes, "bean_list_choice_recommend_biu_image_size", 604800L);
                }
            }
            presenter.view.showTopicImages(presenter.biuItems, presenter.topicSizes);
        }
    }
}
