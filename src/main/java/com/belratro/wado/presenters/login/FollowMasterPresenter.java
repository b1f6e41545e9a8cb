/*
 * Contract for the follow-master screen: request a range of masters for a session, and switch
 * between the shown pages.
 */
package com.belratro.wado.presenters.login;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.login.FollowMasterView;

/**
 * Presenter for Follow Master Screen
 */
public interface FollowMasterPresenter extends Presenter<FollowMasterView> {

    public void loadMasters(int start, int offset, String sessionId);

    public void showNextPage();
}
