/*
 * Contract for a presenter that loads paged category lists into a HotCategoryView.
 */
package com.belratro.wado.presenters.hot;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.hot.HotCategoryView;

public interface HotCategoryPresenter extends Presenter<HotCategoryView> {
    void loadHotCategory(int listType, int page, String keyword);
}
