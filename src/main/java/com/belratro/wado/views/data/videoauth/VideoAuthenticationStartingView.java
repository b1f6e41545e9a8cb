/*
 * Adds to MvpView one callback that receives a video path as a string.
 */
package com.belratro.wado.views.data.videoauth;

import com.belratro.wado.views.MvpView;

public interface VideoAuthenticationStartingView extends MvpView {
	void showVideoUrl(String videoPath);
}
