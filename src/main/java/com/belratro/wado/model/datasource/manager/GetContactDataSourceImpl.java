/*
 * Fetches contacts from the server and from the device, and reports them as GetContact events on
 * the main bus. The server calls post joined users, user details, a synced flag or an error from
 * their Retrofit callbacks. loadPhoneContacts reads the phone book into a map keyed by phone
 * number, then hands that same map to loadSimContacts, which adds SIM entries and posts the whole
 * map as one event.
 */
package com.belratro.wado.model.datasource.manager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.GetContact;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.ContactsBean;
import com.belratro.wado.model.models.JoinedLinkManBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetContactsService;
import com.belratro.wado.model.rest.service.GetUserDetailsService;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetContactDataSourceImpl implements GetContactDataSource {
	private static final String TAG = GetContactDataSourceImpl.class.getSimpleName();
	/**
	 * Columns are read by index elsewhere: 0 is the name, 1 the number, 2 the photo id and 3 the
	 * contact id. Column 4 is the last-updated timestamp, which is only requested on API 18 and
	 * above, where that column exists.
	 */
	private static final String[] CONTACT_PROJECTION = (Build.VERSION.SDK_INT >= 18) ? new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID, Phone.CONTACT_LAST_UPDATED_TIMESTAMP
		} : new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID
		};

	@Override
	public void getContacts2(long userGuid, List<HashMap<String, String>> localFriends, String contactLastUpdateTime) {

		RestHelper.createService(GetContactsService.class).getContacts(userGuid, localFriends, new Callback<List<JoinedLinkManBean>>() {

			public void success(List<JoinedLinkManBean> data,
					Response response) {
				handleContactsSuccess(data, response);
			}

			public void failure(RetrofitError error) {
				handleContactsFailure(error);
			}
		});

	}

	private void handleContactsSuccess(List<JoinedLinkManBean> data,
			Response response) {

		if (data != null && data.size() != 0) {
			BusProvider.getMainBus().post(new GetContact().setJoinedLinkMen(data));			

		} else {
			BusProvider.getMainBus().post(new GetContact().setSynced(true));			
		}

		// The current time is saved as the contact last-update time on every successful response,
		// empty or not; a failure leaves the stored time unchanged.
		BeanCacheHelper.saveContactLastUpdateTime(String.valueOf(System.currentTimeMillis()));
	}

	private void handleContactsFailure(RetrofitError error) {
		BusProvider.getMainBus().post(new GetContact().setError(error));
	}

	@Override
	public void getUserDetails(final String userIds, String relations) {
		GetUserDetailsService service = RestHelper.createService(GetUserDetailsService.class);

		service.get(userIds, "userInfoId,avatarUrl,userName,isFollowing,vip", new Callback<List<UserBean>>(){

			public void success(List<UserBean> data,
					Response response) {
				handleUserDetailsSuccess(data, response);
			}

			public void failure(RetrofitError error) {
				handleUserDetailsFailure(error);
			}

		});	
	}

	private void handleUserDetailsSuccess(List<UserBean> list,
			Response response) {
		// A list whose first entry is null counts as empty and posts the synced flag instead of
		// users.
		if (list != null && list.size() != 0 && list.get(0) != null) {
			
			BusProvider.getMainBus().post(new GetContact().setUsers(list));			

		} else {
			BusProvider.getMainBus().post(new GetContact().setSynced(true));			
		}
	}

	private void handleUserDetailsFailure(RetrofitError error) {
		BusProvider.getMainBus().post(new GetContact().setError(error));
	}

	@Override
	public void loadPhoneContacts(final Context context, final String countryCode, final boolean checkIsGreaterThanJellyBeanMR2) {
		final HashMap<String, ContactsBean> contactsHashMap = new HashMap<String, ContactsBean>();

		final ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = null;
		try {
			// Rows come back sorted by display name. Because the map is keyed by number, a later
			// row with the same number replaces an earlier one, so the name last in sort order
			// wins.
			cursor = contentResolver.query(Phone.CONTENT_URI, CONTACT_PROJECTION, null, null, Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
		} catch (Exception ignored) {
			// If the phone-book query throws, SIM contacts are still loaded, so a result event is
			// still posted.
			loadSimContacts(context, contactsHashMap, countryCode, checkIsGreaterThanJellyBeanMR2);
			return;
		}

		if (cursor != null) {
			while (cursor.moveToNext()) {
				String phone = "";
				// Each column read is guarded by the cursor's column count, so a cursor with fewer
				// columns leaves the default value in place.
				if (cursor.getColumnCount() >= 2) {
					phone = StringUtils.normalizePhoneNumber(cursor.getString(1));
				}
				if (StringUtils.isPhoneNumber(phone)) {
					String name = "";
					if (cursor.getColumnCount() >= 1) {
						name = cursor.isNull(0) ? "" : cursor.getString(0).trim();
					}
					Long contactId = -1L;
					if (cursor.getColumnCount() >= 4) {
						contactId = cursor.getLong(3);
					}
					Long photoId = -1L;
					if (cursor.getColumnCount() >= 3) {
						photoId = cursor.getLong(2);
					}
					long updated = 0L;
					// The timestamp is read only when the caller asks for it, the platform is API
					// 18 or later, and a fifth column is present; otherwise it stays 0.
					if (checkIsGreaterThanJellyBeanMR2 && (Build.VERSION.SDK_INT >= 18) && (cursor.getColumnCount() >= 5)) {
						updated = cursor.getLong(4);
					}

					Uri contactPhotoUri = null;
					// The photo URI is the contact's entry under Contacts.CONTENT_URI, built from
					// the contact id. It is built only when a positive photo id shows a photo
					// exists; otherwise photo is null.
					if (photoId > 0) {
						contactPhotoUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId);
					}
					String photo;
					if (contactPhotoUri != null) {
						photo = contactPhotoUri.toString();
					} else {
						photo = null;
					}

					contactsHashMap.put(phone, new ContactsBean(name, phone, updated, contactId, photo));
				}
			}

			cursor.close();
		}

		// Both the normal path and the query-failure path finish in loadSimContacts, which posts
		// the combined map.
		loadSimContacts(context, contactsHashMap, countryCode, checkIsGreaterThanJellyBeanMR2);
	}

	public void loadSimContacts(final Context context, final HashMap<String, ContactsBean> contactsHashMap, final String countryCode, final boolean showTime) {
		Uri simUri = Uri.parse("content://icc/adn");
		Cursor cursor = null;
		final ContentResolver contentResolver = context.getContentResolver();

		try {
			cursor = contentResolver.query(simUri, CONTACT_PROJECTION, null, null, null);
		} catch (Exception ignore) {
			BusProvider.getMainBus().post(new GetContact().setContacts(contactsHashMap));
			return;
		}

		if(cursor != null)
		{
			while (cursor.moveToNext()) {
				String phone = "";
				if (cursor.getColumnCount() >= 2) {
					// SIM numbers are used as read, without normalizing, so a SIM entry replaces a
					// phone-book entry only when the raw and normalized strings are identical.
					phone = cursor.getString(1);
				}
				if (!TextUtils.isEmpty(phone)) {
					Long contactId = -1L;
					if (cursor.getColumnCount() >= 4) {
						contactId = cursor.getLong(3);
					}
					String name = "";
					if (cursor.getColumnCount() >= 1) {
						name = cursor.getString(0);
					}
					long updated = 0;
					if (showTime && Build.VERSION.SDK_INT >= 18 && cursor.getColumnCount() >= 5) {
						updated = cursor.getLong(4);
					}

					contactsHashMap.put(phone, new ContactsBean(name, phone, updated, contactId , null));
				}
			}

			cursor.close();
		}

		BusProvider.getMainBus().post(new GetContact().setContacts(contactsHashMap));			

	}
}
