package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ApplicationEvent;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class VipConditionCallback implements Callback<List<String>> {

    final ApplicationApiImpl outer;
    VipConditionCallback(ApplicationApiImpl api) {
        this.outer = api;
    }

    public void handleVipConditions(List<String> packageNames, Response response) {
        BusProvider.getMainBus().post(new ApplicationEvent().withPackageNames(packageNames));
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new ApplicationEvent().withError(error));
    }

    @Override
    public void success(List<String> packageNames, Response response) {
        handleVipConditions(packageNames, response);
    }
}
