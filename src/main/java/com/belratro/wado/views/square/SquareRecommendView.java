/*
 * Callbacks for a recommendation feed: list items with a Long-keyed TopicImageSizeBean map, an
 * advertisement list or a single advertisement, status updates by list position and biuId, a
 * follow state by topicId, and title, count, message, empty and loading states.
 */
package com.belratro.wado.views.square;

import com.belratro.wado.common.Bus.data.square.SquareRecommendListItem;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.views.MvpView;

import java.util.HashMap;
import java.util.List;

public interface SquareRecommendView extends MvpView {
    void showRecommendItems(List<SquareRecommendListItem> list, HashMap<Long, TopicImageSizeBean> imageSizeMap);
    void showAdvertisements(List<AdvertisementBean> list);
    void showAdvertisement(AdvertisementBean item);
    void updateRecommendStatus(int position, long biuId);
    void setRecommendStatus(int position,long biuId);
    void setRecommendFollowState(long topicId,boolean isFollow);
    void showRecommendTitle(String title);
    void showRecommendCount(long recommendCount);
    void showRecommendMessage(String message);
    void showEmpty();
    void showLoading();
    void hideLoading();

}
