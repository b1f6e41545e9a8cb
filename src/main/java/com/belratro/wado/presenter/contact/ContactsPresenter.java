/*
 * Contract for the phone-book presenter: scrolling to a follow result, showing error messages and
 * loading contacts for a PhoneBookView.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.ui.mvp.view.PhoneBookView;

public interface ContactsPresenter extends BasePresenter<PhoneBookView> {

    void showFollowResult(long userId);

    void showError(String error);

    void loadContacts();
}
