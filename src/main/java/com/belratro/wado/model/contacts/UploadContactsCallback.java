package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ContactsEvent;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.JoinedLinkManBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UploadContactsCallback implements Callback<List<JoinedLinkManBean>> {

    final ContactsRepo outer;
    UploadContactsCallback(ContactsRepo repo) {
        this.outer = repo;
    }

    public void handleContacts(List<JoinedLinkManBean> joineds, Response response) {
        if (joineds != null && joineds.size() != 0) {
            BusProvider.getMainBus().post(new ContactsEvent().withJoinedLinkMen(joineds));
        } else {
            BusProvider.getMainBus().post(new ContactsEvent().withSuccess(true));
        }
        BeanCache.putContactLastUpdateTime(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new ContactsEvent().withError(error));
    }

    @Override
    public void success(List<JoinedLinkManBean> joinedLinkManBeen, Response response) {
        handleContacts(joinedLinkManBeen, response);
    }
}
