/*
 * Contract for a presenter that loads a user's topic replies by page into a MyReplyTopicView.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.manager.MyReplyTopicView;

public interface MyReplyTopicPresenter extends Presenter<MyReplyTopicView> {

    void loadReplies(long userId, int page);
}
