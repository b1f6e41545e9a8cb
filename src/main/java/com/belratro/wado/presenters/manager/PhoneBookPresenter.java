/*
 * Contract for a presenter that loads, removes and searches contacts for a PhoneBookView; search
 * takes the id as a string.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.manager.PhoneBookView;

public interface PhoneBookPresenter extends Presenter<PhoneBookView> {

    void loadContacts();

    void removeContact(long userId);

    void searchContact(String userId);
}
