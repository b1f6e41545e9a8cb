/*
 * Presenter contract with no methods of its own, extending the raw Presenter type.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.presenters.Presenter;

public interface MyIntegralPresenter extends Presenter {

}
