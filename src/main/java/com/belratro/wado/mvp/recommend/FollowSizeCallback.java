/*
 * Merges the image sizes reported for a FollowPresenterImpl load into the presenter's map. Once
 * there is a size for every accepted entry, it shows the items on the view if one is attached;
 * unlike the choice flow, nothing is cached.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.common.utils.TopicImageSizeCallback;
import com.belratro.wado.model.models.TopicImageSizeBean;

import java.util.HashMap;

public class FollowSizeCallback implements TopicImageSizeCallback {
    final FollowPresenterImpl presenter;

    public FollowSizeCallback(FollowPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSizesLoaded(HashMap<Long, TopicImageSizeBean> topicSizes, boolean isLoading) {
        presenter.topicSizes.putAll(topicSizes);
        // shown only once the sizes of all entries are known
        if (presenter.topicSizes.size() == presenter.biuList.size()) {
            if (presenter.view != null)
                presenter.view.showSquareImages(presenter.biuItems, presenter.topicSizes);
        }
    }
}
