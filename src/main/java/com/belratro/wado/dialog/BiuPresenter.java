/*
 * Contract for a presenter bound to a TopicView. It covers showing a topic count, requesting pages
 * of bius filtered by keyword, users, tags and city, marking likes, opening the photo editor for a
 * biu, and loading bius for a named topic.
 */
package com.belratro.wado.dialog;

import com.belratro.wado.listener.category.TopicView;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.ui.BaseFragment;

public interface BiuPresenter extends BasePresenter<TopicView> {

    void loadBiuDetail(long topicId);

    void requestBiu(long total,
                    int page,
                    String keyword,
                    String userIds,
                    String tagIds,
                    String city,
                    int articleId);

    void setLike(long topicId,
                 int type,
                 boolean isLiked);

    void publishBiu(BaseFragment fragment,
            BiuBean biu,
            int[] position);

    void loadTopicBiu(String topicName, int topicId);
}
