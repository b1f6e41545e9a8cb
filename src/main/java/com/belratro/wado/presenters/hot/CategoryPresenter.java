/*
 * Contract for a presenter that loads a topic category by title and index.
 */
package com.belratro.wado.presenters.hot;

import com.belratro.wado.presenters.Presenter;

public interface CategoryPresenter extends Presenter {
    void loadCategory(String title, int index);
}
