/*
 * Marker presenter contract that adds nothing beyond the untyped BasePresenter.
 */
package com.belratro.wado.presenter.location2;

import com.belratro.wado.mvp.BasePresenter;

public interface MarkerPresenter extends BasePresenter{

}
