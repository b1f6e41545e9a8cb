package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ContactsEvent;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDetailsCallback implements Callback<List<UserBean>> {

    final ContactsRepo outer;

    UserDetailsCallback(ContactsRepo repo) {
        this.outer = repo;
    }

    public void handleUserDetails(List<UserBean> users, Response response) {
        if (users == null || users.size() == 0 || users.get(0) == null) {
            BusProvider.getMainBus().post(new ContactsEvent().withSuccess(true));
        } else {
            BusProvider.getMainBus().post(new ContactsEvent().withUsers(users));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new ContactsEvent().withError(error));
    }

    @Override
    public void success(List<UserBean> users, Response response) {
        handleUserDetails(users, response);
    }
}
