/*
 * Adds to MvpView a photo-taken signal and a callback that receives the photo's local path.
 */
package com.belratro.wado.views.data.videoauth;

import com.belratro.wado.views.MvpView;

public interface VideoAuthenticationPhotoView extends MvpView {
	void showPhotoTaken();

	void showPhotoPath(String localPath);
}
