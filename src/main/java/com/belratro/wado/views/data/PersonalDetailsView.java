/*
 * Adds to MvpView callbacks for a user's details, a saved signal, an avatar given as a local image
 * path, and upload failures reported as an Alibaba OSS ClientException.
 */
package com.belratro.wado.views.data;

import com.alibaba.sdk.android.oss.ClientException;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

public interface PersonalDetailsView extends MvpView {
	void showDetails(UserBean user);

	void showDetailsSaved();

	void showAvatar(String localImagePath);

	void showUploadError(ClientException exception);
}
