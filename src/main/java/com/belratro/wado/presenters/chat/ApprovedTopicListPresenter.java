/*
 * Presenter contract for the approved-topic list view, adding a count-driven topic load.
 */
package com.belratro.wado.presenters.chat;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.chat.ApprovedTopicListView;

public interface ApprovedTopicListPresenter extends Presenter<ApprovedTopicListView> {

	void loadTopics(int count);
}
