/*
 * Contract for a person's detail screen: loading a page of their topics, collecting a topic,
 * reflecting reply state, showing a topic's category, refreshing the profile and opening a chat.
 */
package com.belratro.wado.presenters.people;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.people.PeopleDetailView;

public interface PeopleDetailPresenter extends Presenter<PeopleDetailView> {
    public void loadTopics(int page);
    public void updateReplyState(long biuId, int count, boolean isReplied);
    public void approveTopic(long biuId, boolean isApproved);
    public void showCategory(BiuBean biuBean);
    public void refresh();
    public void openChat();
}
