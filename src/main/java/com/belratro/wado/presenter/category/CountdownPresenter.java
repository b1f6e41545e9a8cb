/*
 * Contract for turning a deadline string into seconds remaining and those seconds into display
 * text, bound to a CategorySearchListener.
 */
package com.belratro.wado.presenter.category;

import com.belratro.wado.listener.search.CategorySearchListener;
import com.belratro.wado.mvp.BasePresenter;

public interface CountdownPresenter extends BasePresenter<CategorySearchListener> {

    long parseDeadline(String deadline);

    String formatRemaining(long timeRemaining);
}
