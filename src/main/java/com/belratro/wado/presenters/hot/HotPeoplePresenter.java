/*
 * Contract for a presenter that loads active or VIP users into a HotPeopleView.
 */
package com.belratro.wado.presenters.hot;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.hot.HotPeopleView;

public interface HotPeoplePresenter extends Presenter<HotPeopleView> {
    void loadPeople(int page);
    void loadPeoplePage(int page, int type);
}
