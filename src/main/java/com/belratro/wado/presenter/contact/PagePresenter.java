/*
 * Contract for a presenter that loads a given page into a CategoryPageView, with a separate call
 * for loading more.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.ui.mvp.view.CategoryPageView;
import com.belratro.wado.mvp.BasePresenter;

public interface PagePresenter extends BasePresenter<CategoryPageView> {


    void loadPage(int page);

    void loadMore(int page);
}
