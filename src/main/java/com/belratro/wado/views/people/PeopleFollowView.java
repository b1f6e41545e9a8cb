/*
 * Callbacks signalling that a user's follow list was loaded or appended, with the next page
 * number.
 */
package com.belratro.wado.views.people;

import com.belratro.wado.views.MvpView;

public interface PeopleFollowView extends MvpView {
    void onFollowListLoaded(long userId,int nextPage);
    void onFollowListAppended(long userId,int nextPage);

}
