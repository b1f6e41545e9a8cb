/*
 * Declares what a TopicImageView presenter offers: loading pages of entries, refreshing one
 * entry's count, changing its liked state, showing its category and opening the photo editor for
 * an entry.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.listener.biu.TopicImageView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.ui.BaseFragment;

public interface ChoicePresenter extends BasePresenter<TopicImageView> {
    void refreshBiu(long biuId);

    void loadChoiceBiu(long since, final int count, boolean before, long loaded);

    void updateFollowState(long topicId, boolean isLiked);

    void showCategory(BiuBean biuBean);

    void publishBiu(BaseFragment fragment, BiuBean biuBean, int[] location);
}
