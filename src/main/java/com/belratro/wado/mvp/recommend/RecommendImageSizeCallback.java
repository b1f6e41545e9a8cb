/*
 * Collects the image sizes reported for SquareRecommendPresenterImpl's displayed bius into the
 * presenter's shared imageSizeMap. It acts only once the map holds as many entries as
 * displayBiuList. It then either caches the items and asks for the next user page, or shows the
 * items directly.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.common.utils.TopicImageSizeCallback;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.TopicImageSizeBean;

import java.util.HashMap;

public class RecommendImageSizeCallback implements TopicImageSizeCallback {
    final SquareRecommendPresenterImpl presenter;
    public RecommendImageSizeCallback(SquareRecommendPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSizesLoaded(HashMap<Long, TopicImageSizeBean> imageSizes, boolean refresh) {
        this.presenter.imageSizeMap.putAll(imageSizes);
        // Continue only once the sizes of all displayed items are known
        if (this.presenter.imageSizeMap.size() == this.presenter.displayBiuList.size()) {
            // Not loading more: the fresh list and its sizes are cached, and recommended users are
            // requested; their result later places users among the rows and redraws.
            if (!this.presenter.loadingMore) {
                if (this.presenter.displayItems != null && this.presenter.displayItems.size() > 0) {
                    BeanCache.putBean(this.presenter.displayItems, "bean_list_square_recommend_biu", 604800L);
                    if (this.presenter.imageSizeMap != null && this.presenter.imageSizeMap.size() > 0) {
                        BeanCache.putBean(this.presenter.imageSizeMap, "bean_list_square_recommend_biu_image_size", 604800L);
                    }
                }
                this.presenter.requestNextPage();
            } else {
                // Load-more pages are shown at once, with no top rows counted.
                this.presenter.view.showAdvertisementImages(this.presenter.displayItems, this.presenter.imageSizeMap, 0);
            }
        }
    }
}
