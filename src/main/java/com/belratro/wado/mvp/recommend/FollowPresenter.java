/*
 * Declares what a SquareView presenter offers: loading user details, pages of followed entries and
 * interested users, updating one entry's count and liked state, showing its category and opening
 * the photo editor.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.listener.biu.SquareView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.ui.BaseFragment;

public interface FollowPresenter extends BasePresenter<SquareView> {
    void removeFollow(long topicId);

    void setFollowed(long topicId, int position, boolean isLiked);

    void showCategory(BiuBean biuBean);

    void publishBiu(BaseFragment fragment, BiuBean biuBean, int[] location);

    void loadFollowList(String uids);

    void loadFollowListPage(String userId, int page, boolean isLoading);

    void refreshFollowList();
}
