/*
 * Contract for binding a third-party platform profile to a user and for querying a platform's
 * binding.
 */
package com.belratro.wado.model.repository.user;

import android.content.Context;

import java.util.HashMap;

public interface ThirdPartyBindingSource {
	void uploadThirdParty(long guid,HashMap<String, String> extras,Context context);
	
	void fetchThirdParty(HashMap<String, String> extras,String platform,String desc);
	
}
