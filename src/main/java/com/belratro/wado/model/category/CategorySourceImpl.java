package com.belratro.wado.model.category;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.category.HotCategoryEvent;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.GenericBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetCategoryByCreateTimeService;
import com.belratro.wado.model.rest.service.GetCategoryService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategorySourceImpl implements CategorySource {

    @Override
    public void loadPopularCategories(final int pageIndex, int pageMax, String timestamp, String city, int mode,
                                      final String tag) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIdx", String.valueOf(pageIndex));
        map.put("pageMax", String.valueOf(pageMax));
        map.put("timestamp", timestamp);
        map.put("attrs", "all");
        map.put("mode", String.valueOf(mode));
        map.put("city", city);
        RestServiceFactory.createService(GetCategoryService.class).get(map, new Callback<List<CategoryBean>>() {
            @Override
            public void success(List<CategoryBean> categories, Response response) {
                BusProvider.getMainBus().post(new HotCategoryEvent(categories, pageIndex, 2, tag, null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new HotCategoryEvent(null, pageIndex, 2, tag, error));
            }
        });
    }

    @Override
    public void loadCategoriesByTime(final int pageIndex, int pageMax, String timestamp, final String tag) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIdx", String.valueOf(pageIndex));
        map.put("pageMax", String.valueOf(pageMax));
        map.put("timestamp", timestamp);
        map.put("categoryAttrs",
                "title,brief,image,historyCount,yesterdayIncre,isSpecial,specialBanner,choicenessEnable,specialStatus,specialContent");
        RestServiceFactory.createService(GetCategoryByCreateTimeService.class).get(map, new Callback<GenericBean<CategoryBean>>() {
            @Override
            public void success(GenericBean<CategoryBean> result, Response response) {
                BusProvider.getMainBus().post(new HotCategoryEvent(result == null ? null : result.getList(), pageIndex, 1, tag, null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new HotCategoryEvent(null, pageIndex, 1, tag, error));
            }
        });
    }
}
