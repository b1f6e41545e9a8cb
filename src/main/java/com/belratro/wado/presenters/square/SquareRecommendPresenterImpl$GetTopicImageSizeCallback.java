/*
 * Merges image sizes loaded for the presenter's bius into the presenter's shared size map, and
 * acts only once that map holds as many entries as biuList. When the presenter is not refreshing,
 * it caches the non-empty item list and size map and then asks the presenter to load a page of
 * recommended users. When it is refreshing, it hands the items and sizes straight to the view
 * instead.
 */
package com.belratro.wado.presenters.square;

import com.belratro.wado.common.utils.TopicImageSizeCallback;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.TopicImageSizeBean;

import java.util.HashMap;

public class SquareRecommendPresenterImpl$GetTopicImageSizeCallback
  implements TopicImageSizeCallback
{
  final SquareRecommendPresenterImpl presenter;
  
  public SquareRecommendPresenterImpl$GetTopicImageSizeCallback(SquareRecommendPresenterImpl presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public void onSizesLoaded(HashMap<Long, TopicImageSizeBean> imageSizeMap, boolean hasCacheImageSize)
  {
    this.presenter.imageSizeMap.putAll(imageSizeMap);
    // Continue only once the sizes of all bius are known
    if (this.presenter.imageSizeMap.size() == this.presenter.biuList.size()) {
      if (!this.presenter.isRefreshing)
      {
        if ((this.presenter.listItems != null) && (this.presenter.listItems.size() > 0) && (!this.presenter.isRefreshing))
        {
          // Both cache entries use the same lifetime value, and the size map is cached only when
          // it has entries.
          BeanCacheHelper.putBean(this.presenter.listItems, "bean_list_square_recommend_biu", 604800L);
          if ((this.presenter.imageSizeMap != null) && (this.presenter.imageSizeMap.size() > 0)) {
            BeanCacheHelper.putBean(this.presenter.imageSizeMap, "bean_list_square_recommend_biu_image_size", 604800L);
          }
        }
        this.presenter.loadPage();
        return;
      }
      this.presenter.view.showRecommendItems(this.presenter.listItems, this.presenter.imageSizeMap);
    }
  }
}
