package com.belratro.wado.model.home;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.explore.UserPageRefreshEvent;
import com.belratro.wado.model.models.VipUsersBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.SearchVipService;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VipSearchSourceImpl implements VipSearchSource {

    @Override
    public void searchVips(final int pageIndex, int pageMax, String timestamp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIdx", String.valueOf(pageIndex));
        map.put("pageMax", String.valueOf(pageMax));
        map.put("timestamp", timestamp);
        map.put("random", "true");
        map.put("unfollowed", "false");
        map.put("minTopics", "3");
        map.put("userAttrs", "avatarUrl,userName,signature,userInfoId,isFollowing,isFollower,vip");
        map.put("biuAttrs", "biuId,state");
        map.put("biuCount", "3");
        map.put("topicAttrs", "topicId,imageUrl,text");
        RestServiceFactory.createService(SearchVipService.class).search(map, new Callback<VipUsersBean>() {
            @Override
            public void success(VipUsersBean result, Response response) {
                if (result == null || result.getList() == null || result.getList().size() == 0) {
                    BusProvider.getMainBus().post(new UserPageRefreshEvent(null, pageIndex, 1, 0L));
                } else {
                    BusProvider.getMainBus().post(new UserPageRefreshEvent(result.getList(), pageIndex, 1, result.getTotal()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new UserPageRefreshEvent(error, 1));
            }
        });
    }
}
