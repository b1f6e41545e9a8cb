/*
 * Gathers contact results: a map of contacts keyed by string, lists of users and joined entries, a
 * synced flag and an error, each set by a setter returning this.
 */
package com.belratro.wado.common.Bus.data.manager;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.ContactsBean;
import com.belratro.wado.model.models.JoinedLinkManBean;
import com.belratro.wado.model.models.UserBean;

import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;

public class GetContact extends BaseData {

    public List<UserBean> users;
    public List<JoinedLinkManBean> joinedLinkMen;
    /**
     * The setter stores the caller's map reference as given, so later changes to that map show
     * through this field.
     */
    public HashMap<String, ContactsBean> contacts;
    public boolean synced;

    public GetContact setContacts(HashMap<String, ContactsBean> contacts) {
        this.contacts = contacts;
        return this;
    }

    public GetContact setJoinedLinkMen(List<JoinedLinkManBean> joinedLinkMen) {
        this.joinedLinkMen = joinedLinkMen;
        return this;
    }

    public GetContact setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public GetContact setSynced(boolean synced) {
        this.synced = synced;
        return this;
    }

    public GetContact setUsers(List<UserBean> users) {
        this.users = users;
        return this;
    }

}
