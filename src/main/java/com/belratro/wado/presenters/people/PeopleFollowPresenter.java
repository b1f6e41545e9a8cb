/*
 * Contract for following and unfollowing a person, with the list position passed along for the
 * view.
 */
package com.belratro.wado.presenters.people;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.people.PeopleFollowView;

public interface PeopleFollowPresenter extends Presenter<PeopleFollowView> {
    public void follow(long peopleId, int position);
    public void unfollow(long peopleId, int position);
}
