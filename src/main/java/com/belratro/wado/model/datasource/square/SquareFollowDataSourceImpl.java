/*
 * Fetches data for the follow tab and posts every result or failure as a SquareFollowData event on
 * the main bus. Success events for the two user loads are told apart by an int marker: 0 for the
 * interested-users bean, 1 for the user-detail list. Failure events carry a string naming the
 * request, and both user loads share request_follow_user. The followed-bius load pages by time
 * rather than by index, and a missing or empty list is posted through the boolean-only
 * constructor.
 */
package com.belratro.wado.model.datasource.square;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.square.SquareFollowData;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.models.InterestedUsersBean;
import com.belratro.wado.model.models.RecommendBiusBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetFollowingBiuService;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.model.rest.service.SearchInterestUser;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SquareFollowDataSourceImpl implements SquareFollowDataSource {
    @Override
    public void loadInterestedUsers() {
        HashMap<String, String> hashMap = new HashMap<>();
        String time = DateUtils.getTimestamp();
        // The page is fixed at index 0 with six users. unfollowed and minTopics are constant
        // filters, and location comes from the static GlobalUserInfo latitude and longitude at the
        // moment of the call.
        hashMap.put("pageIdx", "0");
        hashMap.put("pageMax", "6");
        hashMap.put("timestamp", time);
        hashMap.put("userAttrs", "avatarUrl");
        hashMap.put("unfollowed", "true");
        hashMap.put("minTopics", "4");
        hashMap.put("lat", String.valueOf(GlobalUserInfo.latitude));
        hashMap.put("lng", String.valueOf(GlobalUserInfo.longitude));
        RestHelper.createService(SearchInterestUser.class).get(hashMap, new Callback<InterestedUsersBean>() {
            @Override
            public void success(InterestedUsersBean interestedUsersBean, Response response) {
                // No null or empty check is made here: the bean is posted as received, with marker
                // 0.
                BusProvider.getMainBus().post(new SquareFollowData(interestedUsersBean, 0));
            }
            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new SquareFollowData(error, "request_follow_user"));
            }
        });
    }

    @Override
    public void loadUserDetails(String data) {
        // The id is passed straight to the service with a fixed attribute list. The result is
        // posted with marker 1 whatever its size.
        RestHelper.createService(GetUserDetailsService.class).get(data, "userInfoId,avatarUrl,userName,isFollowing", new Callback<List<UserBean>>() {
            @Override
            public void success(List<UserBean> userBeans, Response response) {
                BusProvider.getMainBus().post(new SquareFollowData(userBeans, 1));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new SquareFollowData(error, "request_follow_user"));
            }
        });
    }

    @Override
    public void loadFollowingBius(String timeStamp, int pageMax, boolean needIndicator) {
        HashMap<String, String> params = new HashMap<>();
        // A null timeStamp leaves fromTime out, so the request has no time anchor. pageMax is
        // always sent, for example 20 becomes "20".
        if (timeStamp != null) {
            params.put("fromTime", timeStamp);
        }
        params.put("pageMax", String.valueOf(pageMax));
        params.put("biuAttrs", "biuId,createTime,collections,collected,categories,shareCount");
        params.put("topicAttrs", "replies,imageUrl,text");
        params.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip");
        params.put("topicReplyAttrs", "userName,text,replyUserName");
        params.put("repliesPageMax", "4");
        RestHelper.createService(GetFollowingBiuService.class).get(params, new Callback<RecommendBiusBean>() {
            @Override
            public void success(RecommendBiusBean recommendBiusBean, Response response) {
                // Three cases collapse into the same boolean event: a null bean, a null list, or
                // an empty list.
                if (recommendBiusBean == null || recommendBiusBean.getList() == null || recommendBiusBean.getList().size() == 0) {
                    BusProvider.getMainBus().post(new SquareFollowData(true));
                } else {
                    BusProvider.getMainBus().post(new SquareFollowData(recommendBiusBean.getList(), true));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new SquareFollowData(error, "request_follow_biu"));
            }
        });
    }

}
