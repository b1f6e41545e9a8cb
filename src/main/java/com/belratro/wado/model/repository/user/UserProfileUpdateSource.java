/*
 * Contract for uploading an avatar file and saving a user's profile changes.
 */
package com.belratro.wado.model.repository.user;

import java.util.HashMap;

public interface UserProfileUpdateSource {

	void uploadAvatar(String compressedPhotoUri);
	
	void modifyUserInfo(HashMap<String, String> modifyParams, long guid);
}
