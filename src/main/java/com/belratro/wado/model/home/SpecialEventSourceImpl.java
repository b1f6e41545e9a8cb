package com.belratro.wado.model.home;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.feed.CategoryEvent;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.SpecialEventService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SpecialEventSourceImpl implements SpecialEventSource {

    @Override
    public void loadSpecialEvents(final int pageIndex, int pageMax) {
        RestServiceFactory.createService(SpecialEventService.class).getList(pageIndex, pageMax, "all", new Callback<List<CategoryBean>>() {
            @Override
            public void success(List<CategoryBean> categories, Response response) {
                BusProvider.getMainBus().post(new CategoryEvent(pageIndex, categories, null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new CategoryEvent(pageIndex, null, error));
            }
        });
    }
}
