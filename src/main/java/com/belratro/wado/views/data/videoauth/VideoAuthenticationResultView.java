/*
 * Adds to MvpView one no-argument callback that shows the video authentication result.
 */
package com.belratro.wado.views.data.videoauth;

import com.belratro.wado.views.MvpView;

public interface VideoAuthenticationResultView extends MvpView {
	void showVideoAuthResult();
}
