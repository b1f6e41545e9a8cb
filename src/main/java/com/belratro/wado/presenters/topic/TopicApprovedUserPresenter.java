/*
 * Presenter contract for a topic approved-user view, adding one call that loads users by type and
 * topic.
 */
package com.belratro.wado.presenters.topic;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.topic.TopicApprovedUserView;

public abstract interface TopicApprovedUserPresenter
  extends Presenter<TopicApprovedUserView>
{
  public abstract void loadUsers(int type, long topicId);
}
