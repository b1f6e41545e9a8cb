/*
 * Requests one page of users from SearchVipService and reports it as a FollowMasterData event on
 * the main bus instead of returning it. Besides the paging arguments and timestamp, every request
 * sends the same fixed attribute list and filter flags. A call yields either a user list, possibly
 * empty, or the RetrofitError.
 */
package com.belratro.wado.model.datasource.login;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.FollowMasterData;
import com.belratro.wado.model.models.VipUsersBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.SearchVipService;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FollowMasterSourceImpl implements FollowMasterSource {
    @Override
    public void loadMasters(int pageIdx, int pageMax, String timestamp) {
        HashMap<String, String> data = new HashMap<>();
        data.put("pageIdx", String.valueOf(pageIdx));
        data.put("pageMax", String.valueOf(pageMax));
        data.put("timestamp", timestamp);
        // userAttrs lists the requested user fields as one comma-separated string.
        data.put("userAttrs", "avatarUrl,userName,signature,userInfoId");
        data.put("random", "true");
        data.put("unfollowed", "true");
        data.put("minTopics", "0");

        RestHelper.createService(SearchVipService.class).search(data, new Callback() {
            public void handleMasters(VipUsersBean vipUsersBean, Response response) {
                // A null bean, a null list or an empty list all post an empty ArrayList, so a
                // successful reply never gives subscribers a null list.
                if (vipUsersBean == null || vipUsersBean.getList() == null || vipUsersBean.getList().size() == 0)
                    BusProvider.getMainBus().post(new FollowMasterData(new ArrayList()));
                else
                    BusProvider.getMainBus().post(new FollowMasterData(vipUsersBean.getList()));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                BusProvider.getMainBus().post(new FollowMasterData(retrofitError));
            }

            @Override
            public void success(Object o, Response response) {
                handleMasters((VipUsersBean) o, response);
            }
        });
    }
}
