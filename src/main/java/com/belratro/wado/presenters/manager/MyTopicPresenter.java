/*
 * Contract for a presenter that loads a user's own topics by page into a MyTopicView.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.manager.MyTopicView;

public interface MyTopicPresenter extends Presenter<MyTopicView> {

    void loadTopics(long userId, int page);
}
