package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ApplicationEvent;
import com.belratro.wado.model.models.ApplicationBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SearchApplicationCallback implements Callback<List<ApplicationBean>> {

    final ApplicationApiImpl outer;
    SearchApplicationCallback(ApplicationApiImpl api) {
        this.outer = api;
    }

    public void handleApplicationList(List<ApplicationBean> apps, Response response) {
        if (apps != null && apps.size() != 0) {
            BusProvider.getMainBus().post(new ApplicationEvent().withApplications(apps).withLaunched(true));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new ApplicationEvent().withError(error));
    }

    @Override
    public void success(List<ApplicationBean> applications, Response response) {
        handleApplicationList(applications, response);
    }
}
