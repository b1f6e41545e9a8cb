/*
 * Adds to MvpView callbacks for a PhoneBookListItem list, its int count, a contact synced by long
 * id, and a contact error message.
 */
package com.belratro.wado.views.manager;

import com.belratro.wado.model.models.PhoneBookListItem;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface PhoneBookView extends MvpView {
	void showPhoneBook(List<PhoneBookListItem> data);

	void showPhoneBookCount(int length);

	void showContactSynced(long id);

	void showContactError(String msg);
}
