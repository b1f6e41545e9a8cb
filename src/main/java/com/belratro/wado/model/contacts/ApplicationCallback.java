package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ApplicationEvent;
import com.belratro.wado.model.models.ApplicationBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ApplicationCallback implements Callback<ApplicationBean> {

    final ApplicationApiImpl outer;
    ApplicationCallback(ApplicationApiImpl api) {
        this.outer = api;
    }

    public void handleApplication(ApplicationBean application, Response response) {
        BusProvider.getMainBus().post(new ApplicationEvent().withApplication(application).withInstalled(true));
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new ApplicationEvent().withError(error));
    }

    @Override
    public void success(ApplicationBean application, Response response) {
        handleApplication(application, response);
    }
}
