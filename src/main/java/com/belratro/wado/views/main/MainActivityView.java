/*
 * Adds to MvpView one no-argument callback that shows the main tab.
 */
package com.belratro.wado.views.main;

import com.belratro.wado.views.MvpView;

public interface MainActivityView extends MvpView {
	void showMainTab();
}
