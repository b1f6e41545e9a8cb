/*
 * Callbacks a user detail view implements: user info and description, fan and BiuBean counts,
 * follow and block state, a paged BiuBean list, a topic title, and loading, refresh-stop,
 * end-of-list and stale-list signals. No call order is declared.
 */
package com.belratro.wado.views.people;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.List;
import java.util.Map;

public interface PeopleDetailView extends MvpView {
    void showUserInfo(UserBean userInfo);
    /**
     * page names the page this data belongs to, and sizeMap pairs Long keys with
     * TopicImageSizeBean entries.
     */
    void showBiuList(int page, List<BiuBean> data, Map<Long,TopicImageSizeBean> sizeMap);
    void showBiuCount(long count);
    void showTopicTitle(String title);
    void updateFollowCount(long isFollow,long fansCount);
    void setFollowState(long userId,boolean state);
    /**
     * Unlike setFollowState, this also passes a count along with the new state.
     */
    void setFollowStateWithCount(long userId,boolean state,long count);
    void setBlockState(boolean state);
    void showFansCount(long count);
    void showUserDescription(String str);
    void showLoading();
    void hideLoading();
    void stopRefreshing();
    void showNoMoreTopics();
    void markTopicListStale();
}
