/*
 * Requests one page of recommended bius through an asynchronous Retrofit call and posts the
 * outcome as a RecommendBiuEvent on the main bus. Optional ids go into the query only when they
 * are positive. The callback tells a non-empty page, an empty one and a failure apart.
 */
package com.belratro.wado.model.recommend;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.item.RecommendBiuEvent;
import com.belratro.wado.model.models.RecommendBiusBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.RequestMasterpieceBiuService;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecommendBiuApiImpl implements RecommendBiuApi{
    @Override
    public void requestRecommendBius(final long startBiuId, final int pageMax, boolean preview, String timestamp, final long coverId) {
        HashMap<String, String> fields = new HashMap<>();

        // Ids of 0 or below are left out of the query: startBiuId 0 sends no startBiuId, and
        // coverId -1 sends no coverId.
        if (startBiuId > 0) {
            fields.put("startBiuId", Long.toString(startBiuId));
        }
        if (coverId > 0) {
            fields.put("coverId", String.valueOf(coverId));
        }
        fields.put("pageMax", String.valueOf(pageMax));

        // The timestamp is added unconditionally, unlike the ids above, whatever value the caller
        // passes.
        fields.put("timestamp", timestamp);
        fields.put("biuAttrs", "biuId,createTime,collections,collected,categories,city,address,shareCount,comment,layout,dialog,pkCount,duration");
        fields.put("topicAttrs", "replies,imageUrl,text,createTime");
        fields.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip,experience");

        RestServiceFactory
                .createService(RequestMasterpieceBiuService.class)
                .request(fields, new Callback<RecommendBiusBean>() {
                    @Override
                    public void success(RecommendBiusBean recommendBiusBean, Response response) {
                        // A null bean, a null list and an empty list all post the flag true
                        // together with startBiuId. For example, startBiuId 120 returning [] posts
                        // (true, 120).
                        if(recommendBiusBean == null || recommendBiusBean.getList() == null ||recommendBiusBean.getList().size() == 0) {
                            BusProvider.getMainBus().post(new RecommendBiuEvent(true, startBiuId));
                        } else {
                            // A non-empty page posts just the list, without startBiuId.
                            BusProvider.getMainBus().post(new RecommendBiuEvent(recommendBiusBean.getList()));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failure posts only the error, with neither the page size nor startBiuId.
                        BusProvider.getMainBus().post(new RecommendBiuEvent(error));
                    }
                });
    }
}
