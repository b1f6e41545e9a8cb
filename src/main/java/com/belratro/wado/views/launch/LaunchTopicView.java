/*
 * Adds to MvpView a single no-argument empty-state callback.
 */
package com.belratro.wado.views.launch;

import com.belratro.wado.views.MvpView;

public interface LaunchTopicView extends MvpView {
	void showEmpty();
}
