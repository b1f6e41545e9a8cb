/*
 * Serves the recommend tab: each method builds a query, calls one Retrofit service from
 * RestHelper, and posts a SquareRecommendData event on the main bus. Events are told apart by
 * constructor shape: a list with an int marker for VIP users, a list with a boolean for bius, a
 * list with only the tag for banner ads, and an action string with position and id for collect and
 * uncollect. Load failures carry a request name; collect and uncollect failures use the
 * error-and-tag constructor without one. Nothing is stored between calls.
 */
package com.belratro.wado.model.datasource.square;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.square.SquareRecommendData;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.RecommendBiusBean;
import com.belratro.wado.model.models.VipUsersBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CancelCollectionsBiuService;
import com.belratro.wado.model.rest.service.CollectionsBiuService;
import com.belratro.wado.model.rest.service.GetBannerAdService;
import com.belratro.wado.model.rest.service.GetRecommendBiuService;
import com.belratro.wado.model.rest.service.SearchVipService;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SquareRecommendDataSourceImpl implements SquareRecommendDataSource {
    private static final String TAG = SquareRecommendDataSourceImpl.class.getSimpleName();
    @Override
    public void searchVipUsers(final int pageIdx, int pageMax, String timestamp, final String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIdx", String.valueOf(pageIdx));
        params.put("pageMax", String.valueOf(pageMax));
        params.put("timestamp", timestamp);
        params.put("random", "true");
        params.put("unfollowed", "true");
        params.put("minTopics", "3");
        params.put("userAttrs", "avatarUrl,userName,signature,userInfoId,isFollowing,isFollower,vip");
        params.put("biuAttrs", "biuId,state");
        params.put("biuCount", "4");
        params.put("topicAttrs", "topicId,imageUrl,text");
        RestHelper.createService(SearchVipService.class).search(params, new Callback<VipUsersBean>() {
            @Override
            public void success(VipUsersBean vipUsersBean, Response response) {
                // This check is the opposite of the follow-recommend load: an empty list ends
                // things only on the first page. pageIdx 0 with [] posts setSelected(true, tag),
                // while pageIdx 1 with [] posts the empty list with marker 0. A null bean or null
                // list takes the first branch on any page.
                if (vipUsersBean == null || vipUsersBean.getList() == null || (pageIdx == 0 && vipUsersBean.getList().size() == 0)) {
                    BusProvider.getMainBus().post(new SquareRecommendData().setSelected(true, tag));
                } else {
                    BusProvider.getMainBus().post(new SquareRecommendData(vipUsersBean.getList(), 0, tag));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new SquareRecommendData(error, "request_recommend_vip", tag));
            }
        });
    }

    @Override
    public void approveBiu(long biuId, long userInfoId, final int position, final String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("biuId", String.valueOf(userInfoId));
        // The collection is made under the current user's id from GlobalUserInfo.getUserInfo(),
        // with the value placed under biuId in the params map.
        RestHelper.createService(CollectionsBiuService.class).collections(GlobalUserInfo.getUserInfo().getUserInfoId(), params, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // The action string approve, the position and the second argument are echoed back
                // together with the tag.
                BusProvider.getMainBus().post(new SquareRecommendData("approve", position, userInfoId, tag));
            }

            @Override
            public void failure(RetrofitError error) {
                // No request name is attached here, unlike the load failures in this class.
                BusProvider.getMainBus().post(new SquareRecommendData(error, tag));
            }
        });
    }

    @Override
    public void loadRecommendBius(String timestamp, int pageMax, final String tag) {
        HashMap<String, String> params = new HashMap<>();
        if (timestamp != null) {
            params.put("fromTime", timestamp);
        }
        params.put("count", String.valueOf(pageMax));
        params.put("biuAttrs", "biuId,createTime,collections,collected,categories,city,address,shareCount");
        params.put("topicAttrs", "replies,imageUrl,text,createTime");
        params.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip");
        params.put("topicReplyAttrs", "userName,text,replyUserName");
        params.put("repliesPageMax", "4");
        RestHelper.createService(GetRecommendBiuService.class).get(params, new Callback<RecommendBiusBean>() {
            @Override
            public void success(RecommendBiusBean recommendBiusBean, Response response) {
                // A null bean, a null list and an empty list all post the (true, tag) event with
                // no items.
                if (recommendBiusBean == null || recommendBiusBean.getList() == null || recommendBiusBean.getList().size() == 0) {
                    BusProvider.getMainBus().post(new SquareRecommendData(true, tag));
                } else {
                    BusProvider.getMainBus().post(new SquareRecommendData(recommendBiusBean.getList(), true, tag));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new SquareRecommendData(error, "request_recommend_biu", tag));
            }
        });
    }

    @Override
    public void loadBannerAds(String city, final String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("channelId", "0");
        RestHelper.createService(GetBannerAdService.class).get(params, new Callback<List<AdvertisementBean>>() {
            @Override
            public void success(List<AdvertisementBean> advertisementBean, Response response) {
                // Only the first ad's id is checked. A list whose first ad has adId 0 or less is
                // treated like an empty list even if later ads have positive ids. That case posts
                // a SquareRecommendData built with no arguments and returns early.
                if (advertisementBean == null || advertisementBean.size() == 0 || advertisementBean.get(0).getAdId() <= 0) {
                    BusProvider.getMainBus().post(new SquareRecommendData());
                    return;
                }
                BusProvider.getMainBus().post(new SquareRecommendData(advertisementBean, tag));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new SquareRecommendData(error, "request_recommend_banner", tag));
            }
        });
    }

    @Override
    public void cancelApproveBiu(long biuId, long userInfoId, final int position, final String tag) {
        // Unlike approveBiu, both ids are passed directly to cancelCollections, with no params map
        // and no current-user lookup.
        RestHelper.createService(CancelCollectionsBiuService.class).cancelCollections(biuId, userInfoId, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // Success posts the same event shape as approveBiu, with the action string
                // cancel_approve.
                BusProvider.getMainBus().post(new SquareRecommendData("cancel_approve", position, userInfoId, tag));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new SquareRecommendData(error, tag));
            }
        });
    }


}
