/*
 * Declares a BiuCategoryView presenter with three search calls, each taking a query and a page
 * number.
 */
package com.belratro.wado.presenter.search;

import com.belratro.wado.listener.explore.BiuCategoryView;
import com.belratro.wado.mvp.BasePresenter;

public interface BiuSearchPresenter extends BasePresenter<BiuCategoryView> {
    void searchBiu(String query, int page);

    void searchBiuHot(String query, int page);

    void searchBiuLatest(String query, int page);
}
