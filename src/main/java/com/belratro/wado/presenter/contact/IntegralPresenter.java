/*
 * Contract extending the raw BasePresenter with no methods of its own.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.mvp.BasePresenter;

public interface IntegralPresenter extends BasePresenter {


}
