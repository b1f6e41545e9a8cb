/*
 * Declares follow and unfollow requests for a user id and type, with results shown on a
 * FollowCountView.
 */
package com.belratro.wado.mvp.attention;

import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.mvp.BasePresenter;

public interface PeopleFollowPresenter extends BasePresenter<FollowCountView>{
    public void follow(long userId, int type);
    public void unfollow(long userId, int type);
}
