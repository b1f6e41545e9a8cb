/*
 * Declares a SquareRecommendView presenter for posting, paging, deleting and refreshing replies.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.listener.biu.SquareRecommendView;
import com.belratro.wado.mvp.BasePresenter;

public interface ReplyPresenter extends BasePresenter<SquareRecommendView> {
    void postReply(String content);

    void loadReplies(int page, int count);

    void deleteReply(long replyId);

    void refresh();
}
