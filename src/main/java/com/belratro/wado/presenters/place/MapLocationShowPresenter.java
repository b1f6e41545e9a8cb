/*
 * Presenter marker for the map location display, adding nothing to Presenter.
 */
package com.belratro.wado.presenters.place;

import com.belratro.wado.presenters.Presenter;

public abstract interface MapLocationShowPresenter
  extends Presenter
{}
