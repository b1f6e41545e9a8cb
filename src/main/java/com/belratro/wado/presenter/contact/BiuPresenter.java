/*
 * Contract for a presenter that loads pages of a user's bius into a BiuListView, with a refreshing
 * flag.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.ui.mvp.view.BiuListView;
import com.belratro.wado.mvp.BasePresenter;

public interface BiuPresenter extends BasePresenter<BiuListView> {


    void loadBius(long userId, int page, boolean refreshing);
}
