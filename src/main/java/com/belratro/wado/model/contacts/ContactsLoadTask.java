package com.belratro.wado.model.contacts;

import android.content.Context;
import android.os.AsyncTask;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ContactsEvent;
import com.belratro.wado.model.models.ContactsBean;

import java.util.HashMap;

class ContactsLoadTask extends AsyncTask<Void, Void, HashMap<String, ContactsBean>> {

    final ContactsRepo outer;
    final Context context;
    final String filter;
    final boolean includeTimestamp;

    ContactsLoadTask(ContactsRepo repo, Context c, final String filter, boolean includeTimestamp) {
        super();
        this.outer = repo;
        this.context = c;
        this.filter = filter;
        this.includeTimestamp = includeTimestamp;
    }

    protected HashMap<String, ContactsBean> loadInBackground(Void... v) {
        return outer.readPhoneContacts(context, filter, includeTimestamp);
    }

    protected void postContacts(HashMap<String, ContactsBean> result) {
        BusProvider.getMainBus().post(new ContactsEvent().withContacts(result));
    }

    @Override
    protected HashMap<String, ContactsBean> doInBackground(Void... v) {
        return loadInBackground(v);
    }

    @Override
    protected void onPostExecute(HashMap<String, ContactsBean> result) {
        postContacts(result);
    }
}
