/*
 * Contract for a presenter that loads a topic category and its topics, and handles approve actions
 * on a TopicCategoryView.
 */
package com.belratro.wado.presenters.hot;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.hot.TopicCategoryView;

public interface TopicCategoryPresenter extends Presenter<TopicCategoryView> {
    void loadTopicCategory(long id, int type, String sortBy, String sortOrder, String filterType, String tag, int page);
    void loadTopic(long biuId);
    void approveBiu(long biuId, int type, boolean approve);
    void loadCategory(String title, int index);
    void updateApproveState(long biuId, int type, boolean approve);
}
