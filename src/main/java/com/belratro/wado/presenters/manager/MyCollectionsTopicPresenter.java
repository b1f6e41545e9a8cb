/*
 * Contract for a presenter that loads a user's collected topics page by page into a
 * MyCollectionsTopicView.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.manager.MyCollectionsTopicView;

public interface MyCollectionsTopicPresenter extends Presenter<MyCollectionsTopicView> {

    void loadCollections(long userId, int page,final boolean collected);
}
