/*
 * Contract for saving edited profile fields and for showing a profession tag picker inside a given
 * layout.
 */
package com.belratro.wado.model.repository.user;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.HashMap;

public interface UserProfileEditSource {
	void modifyUserInfo(long guid,HashMap<String, String> user);
    void loadProfessionTags(String keyword, Context context, LinearLayout tagLayout);
}
