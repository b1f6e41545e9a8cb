/*
 * Loads a page of a user's topics through GetTopicByUserIdService and posts a MyTopic event on the
 * main bus carrying the topic list, the page index and any error. The query map fixes the page
 * size and names the attributes requested for each biu, topic and user. The callback unwraps the
 * LastestWorkBean to just its list before posting.
 */
package com.belratro.wado.model.datasource.manager;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.MyTopic;
import com.belratro.wado.model.models.LastestWorkBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetTopicByUserIdService;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyTopicDataSourceRestImpl implements MyTopicDataSource {
    @Override
    public void loadTopics(long userInfoId, final int pageIndex) {
        GetTopicByUserIdService service = RestHelper.createService(GetTopicByUserIdService.class);

        Map<String, String> params = new HashMap<String, String>();
        params.put("pageIdx", String.valueOf(pageIndex));
        // The page size is fixed at 10 here; callers choose only the page index.
        params.put("pageMax", "10");
        params.put("biuAttrs", "biuId,createTime,collections,collected,categories,city,address,shareCount");
        params.put("topicAttrs", "replies,imageUrl,text,createTime");
        params.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip");

        Callback callback = new Callback() {
            @Override
            public void failure(RetrofitError retrofitError) {
                BusProvider.getMainBus().post(new MyTopic(null, pageIndex, retrofitError));
            }

            @Override
            public void success(Object o, Response response) {
                deliverTopics((LastestWorkBean) o, response);
            }

            public void deliverTopics(LastestWorkBean lastestWorkBean, Response response) {
                // A null body posts a null list with a null error, which a subscriber can tell
                // apart from a failure, where the error is set.
                if (lastestWorkBean == null) {
                    BusProvider.getMainBus().post(new MyTopic(null, pageIndex, null));
                }
                else {
                    BusProvider.getMainBus().post(new MyTopic(lastestWorkBean.getList(), pageIndex, null));
                }
            }
        };

        // The user id is sent as a string next to the query map; the result arrives later through
        // the callback.
        service.search(String.valueOf(userInfoId), params, callback);
    }

}
