/*
 * Requests a page of recommended, not-yet-followed users near the stored location. The outcome is
 * posted on the main bus as a SquareFollowRecommendUserData event: success carries the user list,
 * failure carries the RetrofitError, and the boolean constructor marks a result with nothing to
 * deliver.
 */
package com.belratro.wado.model.datasource.square;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.square.SquareFollowRecommendUserData;
import com.belratro.wado.model.models.InterestedUsersBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.SearchInterestUser;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SquareFollowRecommendDataSourceImpl implements SquareFollowRecommendDataSource {
    private static final String TAG = SquareFollowRecommendDataSourceImpl.class.getSimpleName();

    @Override
    public void loadRecommendUsers(final int pageIdx, final int pageMax, String timeStamp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIdx", String.valueOf(pageIdx));
        params.put("pageMax", String.valueOf(pageMax));
        params.put("timestamp", timeStamp);
        params.put("userAttrs", "avatarUrl,userName,signature,userInfoId,vip");
        params.put("unfollowed", "true");
        params.put("minTopics", "3");
        params.put("lat", String.valueOf(GlobalUserInfo.latitude));
        params.put("lng", String.valueOf(GlobalUserInfo.longitude));
        // biuCount together with biuAttrs and topicAttrs asks for bius and their topics alongside
        // each user.
        params.put("biuCount", "4");
        params.put("biuAttrs", "biuId,state");
        params.put("topicAttrs", "topicId,imageUrl,text");
        RestHelper.createService(SearchInterestUser.class).get(params, new Callback<InterestedUsersBean>() {
            @Override
            public void success(InterestedUsersBean interestedUsersBean, Response response) {
                // the first page is delivered even when it is empty
                if (interestedUsersBean == null || interestedUsersBean.getList() == null || (pageIdx != 0 && interestedUsersBean.getList().size() == 0)) {
                    // For example, pageIdx 0 with [] posts the empty list itself, while pageIdx 2
                    // with [] posts the boolean event. A null bean or null list posts the boolean
                    // event on any page.
                    BusProvider.getMainBus().post(new SquareFollowRecommendUserData(true));
                } else {
                    BusProvider.getMainBus().post(new SquareFollowRecommendUserData(interestedUsersBean.getList()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new SquareFollowRecommendUserData(error));
            }
        });
    }
}
