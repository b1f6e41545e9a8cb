package com.belratro.wado.model.home;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.feed.BiuListEvent;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.LastestWorkBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetBannerAdService;
import com.belratro.wado.model.rest.service.GetLatestBiuService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeDataSourceImpl implements HomeDataSource {

    @Override
    public void loadLatestBiu(final long startBiuId, int pageMax, String timestamp) {
        Map<String, String> map = new HashMap<>();
        if (startBiuId > 0) {
            map.put("startBiuId", Long.toString(startBiuId));
        }
        map.put("pageMax", Integer.toString(pageMax));
        map.put("timestamp", timestamp);
        map.put("biuAttrs", "biuId,state,categories");
        map.put("topicAttrs", "topicId,imageUrl");
        RestServiceFactory.createService(GetLatestBiuService.class).get(map, new Callback<LastestWorkBean>() {
            @Override
            public void success(LastestWorkBean result, Response response) {
                if (result == null || result.getList() == null || result.getList().size() == 0) {
                    BusProvider.getMainBus().post(new BiuListEvent(null, startBiuId, 1, 0L, null));
                } else {
                    BusProvider.getMainBus().post(new BiuListEvent(result.getList(), startBiuId, 1, result.getTotal(), null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new BiuListEvent(error, 1));
            }
        });
    }

    @Override
    public void loadBannerAds(String city, int channelId) {
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("channelId", Integer.toString(channelId));
        RestServiceFactory.createService(GetBannerAdService.class).get(map, new Callback<List<AdvertisementBean>>() {
            @Override
            public void success(List<AdvertisementBean> ads, Response response) {
                boolean empty = ads == null || ads.size() == 0 || ads.get(0).getAdId() <= 0;
                BusProvider.getMainBus().post(new BiuListEvent(null, 0L, 2, 0L, empty ? null : ads));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new BiuListEvent(error, 2));
            }
        });
    }
}
