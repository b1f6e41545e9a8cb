/*
 * Declares contact operations: syncing local friends with the server, looking up user details by
 * ids, and loading contacts stored on the device.
 */
package com.belratro.wado.model.datasource.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public interface GetContactDataSource {
	void getContacts2(long userGuid, List<HashMap<String, String>> localFriends, String contactLastUpdateTime);
	void getUserDetails(String userIds, String relations);
	void loadPhoneContacts(Context context, String countryCode, boolean checkIsGreaterThanJellyBeanMR2);
}
