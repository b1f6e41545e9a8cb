package com.belratro.wado.model.category;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.category.HotPeopleEvent;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.models.ActiveUsersBean;
import com.belratro.wado.model.models.VipUsersBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.SearchActiveUsers;
import com.belratro.wado.model.rest.service.SearchVipService;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserSearchSourceImpl implements UserSearchSource {

    @Override
    public void loadActiveUsers(final int pageIndex, int pageMax, int topics) {
        Map<String, String> map = new HashMap<>();
        map.put("attrs", "all");
        map.put("pageIdx", String.valueOf(pageIndex));
        map.put("pageMax", String.valueOf(pageMax));
        map.put("timestamp", DateUtils.getCurrentTimestamp());
        map.put("userAttrs", "avatarUrl,userName,signature,userInfoId,isFollowing,isFollower,vip");
        map.put("biuAttrs", "biuId");
        map.put("biuCount", Integer.toString(topics));
        map.put("topicAttrs", "topicId,imageUrl,text");
        RestServiceFactory.createService(SearchActiveUsers.class).get(map, new Callback<ActiveUsersBean>() {
            @Override
            public void success(ActiveUsersBean result, Response response) {
                BusProvider.getMainBus().post(new HotPeopleEvent(result == null ? null : result.getList(), pageIndex, 1));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new HotPeopleEvent(error, 1));
            }
        });
    }

    @Override
    public void loadVipUsers(final int pageIndex, int pageMax, String timestamp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIdx", String.valueOf(pageIndex));
        map.put("pageMax", String.valueOf(pageMax));
        map.put("timestamp", timestamp);
        map.put("userAttrs", "all");
        map.put("random", "true");
        map.put("unfollowed", "false");
        map.put("minTopics", "0");
        RestServiceFactory.createService(SearchVipService.class).search(map, new Callback<VipUsersBean>() {
            @Override
            public void success(VipUsersBean result, Response response) {
                BusProvider.getMainBus().post(new HotPeopleEvent(result == null ? null : result.getList(), pageIndex, 3));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new HotPeopleEvent(error, 3));
            }
        });
    }
}
