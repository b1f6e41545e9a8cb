/*
 * Declares what a FollowView screen for one person asks of its presenter: paging that person's
 * topics, follow state, category and publish actions, reloading the details and looking up a chat
 * id.
 */
package com.belratro.wado.mvp.attention;

import com.belratro.wado.listener.fragment.FollowView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.ui.BaseFragment;

public interface PeopleDetailPresenter extends BasePresenter<FollowView>{
    public void loadTopicPage(int pageIndex);
    public void setFollowState(long userInfoId, int biuId, boolean state);
    public void openCategory(BiuBean biuBean);
    public void showPublishDialog(BaseFragment fragment, BiuBean badge, int[] targetBounds);

    void reload();

    void loadChatId();
}
