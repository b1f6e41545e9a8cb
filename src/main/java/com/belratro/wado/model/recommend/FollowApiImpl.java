/*
 * Fetches recommended users, one user's details and a page of bius through Retrofit callbacks, and
 * turns every outcome into an InterestedUsersEvent on the main bus. The three methods share no
 * state, and each builds its own query. The event constructor that each callback uses tells
 * listeners which result arrived. Both user requests report failure under the same key, while the
 * biu feed uses a key of its own.
 */
package com.belratro.wado.model.recommend;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.item.InterestedUsersEvent;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.model.models.InterestedUsersBean;
import com.belratro.wado.model.models.RecommendBiusBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetFollowingBiuService;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.model.rest.service.SearchInterestUser;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FollowApiImpl implements FollowApi {

    @Override
    public void loadInterestedUsers() {
        HashMap<String, String> fields = new HashMap<>();

        String timestamp = TimeUtils.getTimestamp();
        // Always requests page 0 with pageMax 3, unfollowed users only, minTopics 4, and only the
        // avatarUrl attribute.
        fields.put("pageIdx", "0");
        fields.put("pageMax", "3");
        fields.put("timestamp", timestamp);
        fields.put("userAttrs", "avatarUrl");
        fields.put("unfollowed", "true");
        fields.put("minTopics", "4");
        // Latitude and longitude are read from UserSession's static fields at call time, so the
        // request uses whatever location is stored at that moment.
        fields.put("lat", String.valueOf(UserSession.latitude));
        fields.put("lng", String.valueOf(UserSession.longitude));

        RestServiceFactory.createService(SearchInterestUser.class).get(fields, new Callback<InterestedUsersBean>() {
            @Override
            public void success(InterestedUsersBean interestedUsersBean, Response response) {
                // Success posts the whole bean with 0; loadUserDetails posts its result with 1
                // instead.
                BusProvider.getMainBus().post(new InterestedUsersEvent(interestedUsersBean, 0));
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure posts the error under the key request_follow_user, the same key
                // loadUserDetails uses, so the key alone does not tell these two failures apart.
                BusProvider.getMainBus().post(new InterestedUsersEvent(error, "request_follow_user"));
            }
        });

    }

    @Override
    public void loadUserDetails(String userInfoId) {

        // Looks up one user by userInfoId, asks only for avatarUrl, and gets the result back as a
        // list.
        RestServiceFactory.createService(GetUserDetailsService.class).get(userInfoId, "avatarUrl", new Callback<List<UserBean>>() {
            @Override
            public void success(List<UserBean> userBeans, Response response) {
                BusProvider.getMainBus().post(new InterestedUsersEvent(userBeans, 1));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new InterestedUsersEvent(error, "request_follow_user"));
            }
        });
    }

    @Override
    public void loadFollowingBius(String timestamp, int pageMax, boolean refresh) {
        HashMap<String, String> fields = new HashMap<>();
        // A null timestamp leaves fromTime out of the query entirely rather than sending an empty
        // value.
        if (timestamp != null) {
            fields.put("fromTime", timestamp);
        }
        fields.put("pageMax", String.valueOf(pageMax));
        // Every page sends the same fixed attribute lists for bius, topics, users and topic
        // replies, and repliesPageMax is fixed at 4.
        fields.put("biuAttrs", "biuId,createTime,collections,collected,categories,shareCount,rchannelId,masterpiece,layout,dialog,pkCount,duration");
        fields.put("topicAttrs", "replies,imageUrl,text");
        fields.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip,experience");
        fields.put("topicReplyAttrs", "userName,text,replyUserName,imageUrl");
        fields.put("repliesPageMax", "4");

        RestServiceFactory.createService(GetFollowingBiuService.class).get(fields, new Callback<RecommendBiusBean>() {
            @Override
            public void success(RecommendBiusBean recommendBiusBean, Response response) {
                // A null bean, a null list and an empty list are handled alike: each posts the
                // single-flag event, which carries no list.
                if (recommendBiusBean == null || recommendBiusBean.getList() == null || recommendBiusBean.getList().size() == 0) {
                    BusProvider.getMainBus().post(new InterestedUsersEvent(true));
                } else {
                    // Only a non-empty list reaches this branch, and it is sent with the flag
                    // true.
                    BusProvider.getMainBus().post(new InterestedUsersEvent(recommendBiusBean.getList(), true));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures here use the separate key request_follow_biu.
                BusProvider.getMainBus().post(new InterestedUsersEvent(error, "request_follow_biu"));
            }
        });
    }
}
