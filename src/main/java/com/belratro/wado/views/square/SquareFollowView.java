/*
 * Callbacks for a follow feed: list items with a Long-keyed TopicImageSizeBean map, followed users
 * with a total count and next page, status updates by list position and biuId, follow state by
 * topicId, a count, messages, empty and loading states, and LaunchTopicJobUpdateEvent delivery.
 */
package com.belratro.wado.views.square;

import com.belratro.wado.common.Bus.data.square.SquareRecommendListItem;
import com.belratro.wado.common.Bus.event.LaunchTopicJobUpdateEvent;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.HashMap;
import java.util.List;

public interface SquareFollowView extends MvpView {
    void showFollowItems(List<SquareRecommendListItem> list, HashMap<Long, TopicImageSizeBean> imageSizeMap);
    void showFollowUsers(List<UserBean> userList,long totalCount,int nextPage);
    void updateFollowStatus(int position, long biuId);
    void setFollowStatus(int position,long biuId);
    void setFollowState(long topicId,boolean isFollow);
    void showFollowCount(long followCount);
    void showFollowMessage(String message);
    void showEmpty();
    void showLoading();
    void hideLoading();
    void onLaunchTopicJobUpdated(LaunchTopicJobUpdateEvent launchTopicJobUpdateEvent);
}
