package com.belratro.wado.model.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.model.models.ContactsBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetContactsService;
import com.belratro.wado.model.rest.service.GetUserDetailsService;

import java.util.HashMap;
import java.util.List;

public class ContactsRepo implements ContactsApi {

    private static final String TAG = ContactsRepo.class.getSimpleName();

    private static final String[] CONTACT_PROJECTION;
    static {
        CONTACT_PROJECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                        ? new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP }
                        : new String[] {
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                };
    }

    public HashMap<String, ContactsBean> readSimContacts(
            Context context, HashMap<String, ContactsBean> contacts,
            String permission, boolean formatPhoneNumber) {
        ContentResolver resolver = context.getContentResolver();
        Cursor simContactsCursor = null;

        Uri simContactsUri = Uri.parse("content://icc/adn");

        try {
            simContactsCursor = resolver.query(simContactsUri, CONTACT_PROJECTION, null, null, null);
            if (simContactsCursor == null) {
                return contacts;
            }
        } catch (Exception ignore) {
            return contacts;
        }

        while (simContactsCursor.moveToNext()) {
            String phoneNumber = "";
            if (simContactsCursor.getColumnCount() >= 2) {
                phoneNumber = simContactsCursor.getString(1);
            }

            if (!TextUtils.isEmpty(phoneNumber)) {
                Long cachedContactId = -1L;
                if (simContactsCursor.getColumnCount() >= 4) {
                    cachedContactId = simContactsCursor.getLong(3);
                }

                String displayName = "";
                if (simContactsCursor.getColumnCount() >= 1) {
                    displayName = simContactsCursor.getString(0);
                }

                long lastUpdateAt = 0;
                if (formatPhoneNumber && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                        && simContactsCursor.getColumnCount() >= 5) {
                    lastUpdateAt = simContactsCursor.getLong(4);
                }

                contacts.put(phoneNumber, new ContactsBean(displayName, phoneNumber,
                        lastUpdateAt, cachedContactId, null));
            }
        }
        simContactsCursor.close();

        return contacts;
    }

    @Override
    public void uploadContacts(long userId, List<HashMap<String, String>> phoneContacts, String concurrentLevel) {
        RestServiceFactory.createService(GetContactsService.class)
                .getContacts(userId, phoneContacts, new UploadContactsCallback(this));
    }

    @Override
    public void loadContacts(Context context, String permission, boolean formatPhoneNumber) {
        new ContactsLoadTask(this, context, permission, formatPhoneNumber).execute();
    }

    @Override
    public void loadUserDetails(String userInfoId, String query) {
        RestServiceFactory.createService(GetUserDetailsService.class)
                .get(userInfoId, "userInfoId,avatarUrl,userName,isFollowing,vip,experience",
                        new UserDetailsCallback(this));
    }

    public HashMap<String, ContactsBean> readPhoneContacts(
            Context context, String permission, boolean formatPhoneNumber) {
        HashMap<String, ContactsBean> contacts = new HashMap<>();
        ContentResolver resolver = context.getContentResolver();

        Cursor phoneContactsCursor = null;

        try {
            phoneContactsCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACT_PROJECTION,
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");

        } catch (Exception ignored) {
            return readSimContacts(context, contacts, permission, formatPhoneNumber);
        }

        if (phoneContactsCursor != null) {
            while (phoneContactsCursor.moveToNext()) {
                String phoneNumber = "";
                if (phoneContactsCursor.getColumnCount() >= 2) {
                    phoneNumber = StringUtils.normalizePhoneNumber(phoneContactsCursor.getString(1));
                }

                if (!StringUtils.isPhoneNumber(phoneNumber)) {
                    continue;
                }

                String displayName = "";
                if (phoneContactsCursor.getColumnCount() >= 1) {
                    displayName = phoneContactsCursor.isNull(0) ? "" : phoneContactsCursor.getString(0).trim();
                }

                Long cachedContactId = -1L;
                if (phoneContactsCursor.getColumnCount() >= 4) {
                    cachedContactId = phoneContactsCursor.getLong(3);
                }

                Long photoId = -1L;
                if (phoneContactsCursor.getColumnCount() >= 3) {
                    photoId = phoneContactsCursor.getLong(2);
                }

                long lastUpdateAt = 0;
                if (formatPhoneNumber && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                        && phoneContactsCursor.getColumnCount() >= 5) {
                    lastUpdateAt = phoneContactsCursor.getLong(4);
                }

                String photoUri = null;
                if (photoId > 0) {
                    Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cachedContactId);
                    photoUri = contactUri.toString();
                }

                contacts.put(phoneNumber, new ContactsBean(displayName, phoneNumber,
                        lastUpdateAt, cachedContactId, photoUri));
            }

            phoneContactsCursor.close();
        }

        /// read from sim (subscriber identification module).
        return readSimContacts(context, contacts, permission, formatPhoneNumber);

    }
}
