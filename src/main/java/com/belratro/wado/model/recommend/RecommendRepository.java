/*
 * Loads recommendation data through four REST services: a page of suggested users, a random batch
 * of bius, a paged recommended biu feed and banner ads. Every method returns at once and later
 * posts a RecommendEvent on the main bus, carrying the caller's tag so subscribers can match
 * results to requests. Failures post an event with the RetrofitError and a fixed request key
 * naming the call, such as request_recommend_biu; the banner call also uses its key for an
 * unusable response. The class keeps no state between calls.
 */
package com.belratro.wado.model.recommend;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.item.RecommendEvent;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.GenericBean;
import com.belratro.wado.model.models.RecommendBiusBean;
import com.belratro.wado.model.models.VipUsersBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetBannerAdService;
import com.belratro.wado.model.rest.service.GetRecommendBiuService;
import com.belratro.wado.model.rest.service.RecommendBiuRandomService;
import com.belratro.wado.model.rest.service.SearchVipService;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecommendRepository implements InterestApi {
    private static final String TAG = RecommendRepository.class.getSimpleName();

    public RecommendRepository() {
    }

    @Override
    public void loadUserFeed(final int pageIdx, final int pageMax,
                             final String timestamp, final String tag) {

        // Requests one page of unfollowed users in random order, each with at least 3 topics and
        // up to 3 bius, using the listed attributes; timestamp is passed through as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIdx", String.valueOf(pageIdx));
        params.put("pageMax", String.valueOf(pageMax));
        params.put("timestamp", timestamp);
        params.put("random", "true");
        params.put("unfollowed", "true");
        params.put("minTopics", "3");
        params.put("userAttrs", "avatarUrl,userName,signature,userInfoId,isFollowing,vip,experience");
        params.put("biuAttrs", "biuId,state");
        params.put("biuCount", "3");
        params.put("topicAttrs", "topicId,imageUrl");

        SearchVipService searchVipService = RestServiceFactory.createService(SearchVipService.class);
        searchVipService.search(params, new Callback<VipUsersBean>() {
            @Override
            public void success(VipUsersBean vipUsersBean, Response response) {
                // An empty list is turned into a refresh signal only on the first page. For
                // example, pageIdx 0 with no users posts withRefresh(true), while pageIdx 2 with
                // no users posts the empty list as a normal result. A null bean or a null list
                // always takes the refresh branch.
                if (vipUsersBean != null && vipUsersBean.getList() != null
                        && (pageIdx != 0 || vipUsersBean.getList().size() != 0)) {
                    BusProvider.getMainBus().post(new RecommendEvent(vipUsersBean.getList(), 0, tag));
                } else
                    BusProvider.getMainBus().post(
                            new RecommendEvent().withRefresh(true, tag));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new RecommendEvent(error, "request_recommend_vip", tag));
            }
        });
    }

    @Override
    public void loadUser(final String tag) {
        // Asks for 10 random bius with their topic, user and reply attributes, at most 4 replies
        // per topic.
        HashMap<String, String> args = new HashMap<>();
        args.put("count", "10");
        args.put("biuAttrs",
                "biuId,createTime,collections,collected,categories,city,address,shareCount");
        args.put("topicAttrs", "replies,imageUrl,text,createTime");
        args.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip,experience");
        args.put("topicReplyAttrs", "userName,text,replyUserName,imageUrl");
        args.put("repliesPageMax", "4");
        RecommendBiuRandomService randomService = RestServiceFactory.createService(RecommendBiuRandomService.class);
        randomService.requestBiu(args, new Callback<GenericBean<BiuBean>>() {
            @Override
            public void success(GenericBean<BiuBean> genericBean, Response response) {
                // Unlike the paged calls, the list is posted as random bius without checking its
                // size.
                BusProvider.getMainBus().post(
                        new RecommendEvent().withRandomBius(genericBean.getList(), tag));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new RecommendEvent(error, "request_recommend_random_biu", tag));
            }
        });
    }

    @Override
    public void loadUserPage(final String fromTime, int count, final String tag) {
        HashMap<String, String> args = new HashMap<>();
        // fromTime is sent only when non-null, while count is always sent. The biu attributes here
        // add layout, dialog, pkCount and duration to those used by loadUser.
        if (fromTime != null) {
            args.put("fromTime", fromTime);
        }
        args.put("count", String.valueOf(count));
        args.put("biuAttrs",
                "biuId,createTime,collections,collected,categories,city,address,shareCount,layout,dialog,pkCount,duration");
        args.put("topicAttrs", "replies,imageUrl,text,createTime");
        args.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip,experience");
        args.put("topicReplyAttrs", "userName,text,replyUserName,imageUrl");
        args.put("repliesPageMax", "4");
        GetRecommendBiuService recommendBiuService = RestServiceFactory.createService(GetRecommendBiuService.class);
        recommendBiuService.get(args, new Callback<RecommendBiusBean>() {
            @Override
            public void success(RecommendBiusBean recommendBiusBean, Response response) {
                // A non-empty list is posted with the true flag. A null or empty result posts
                // RecommendEvent(true, tag) with no list instead of an error event.
                if (recommendBiusBean != null && recommendBiusBean.getList() != null
                        && recommendBiusBean.getList().size() != 0) {
                    BusProvider.getMainBus().post(new RecommendEvent(
                            recommendBiusBean.getList(), true, tag));
                } else
                    BusProvider.getMainBus().post(new RecommendEvent(true, tag));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new RecommendEvent(error, "request_recommend_biu", tag));
            }
        });
    }

    @Override
    public void loadUserPair(String city, final String tag) {
        HashMap<String, String> args = new HashMap<>();
        // Banners are requested for the given city on channel 0.
        args.put("city", city);
        args.put("channelId", "0");

        GetBannerAdService bannerAdService = RestServiceFactory.createService(GetBannerAdService.class);
        bannerAdService.get(args, new Callback<List<AdvertisementBean>>() {
            @Override
            public void success(List<AdvertisementBean> advertisementBeen, Response response) {
                // A result counts as usable only if the first ad has a positive adId. For example,
                // a list whose first ad has id 0 is reported like a failure, with a null error and
                // the banner request key.
                if (advertisementBeen != null && advertisementBeen.size() != 0 && advertisementBeen.get(0).getAdId() > 0) {
                    BusProvider.getMainBus().post(new RecommendEvent(advertisementBeen, tag));
                } else
                    BusProvider.getMainBus().post(new RecommendEvent(null, "request_recommend_banner", tag));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new RecommendEvent(error, "request_recommend_banner", tag));
            }
        });
    }
}
