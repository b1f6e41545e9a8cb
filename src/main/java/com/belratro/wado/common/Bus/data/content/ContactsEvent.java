/*
 * Carries contact data through chained setters that return the same instance. The data can be a
 * map of contacts keyed by string, a list of joined link men, a user list, a success flag or an
 * error. The setters are independent, so one event can carry several of these at once.
 */
package com.belratro.wado.common.Bus.data.content;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.ContactsBean;
import com.belratro.wado.model.models.JoinedLinkManBean;
import com.belratro.wado.model.models.UserBean;

import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;

public class ContactsEvent extends BusEvent {

    public HashMap<String, ContactsBean> contacts;
    public List<JoinedLinkManBean> joinedLinkMen;
    public List<UserBean> users;
    public boolean success;

    public ContactsEvent withContacts(HashMap<String, ContactsBean> contacts) {
        this.contacts = contacts;

        return this;
    }

    public ContactsEvent withJoinedLinkMen(List<JoinedLinkManBean> joinedLinkMen) {
        this.joinedLinkMen = joinedLinkMen;

        return this;
    }

    public ContactsEvent withError(RetrofitError error) {
        this.error = error;

        return this;
    }

    /**
     * success defaults to false, so an event built without this call reads as unsuccessful.
     */
    public ContactsEvent withSuccess(boolean success) {
        this.success = success;

        return this;
    }

    public ContactsEvent withUsers(List<UserBean> users) {
        this.users = users;

        return this;
    }
}
