/*
 * Fetches one page of a user's reply topics through a Retrofit service and publishes the outcome
 * on the main event bus as a MyReplyTopic event. getReplyTopics returns at once, and the callback
 * later posts the event with the page index, so subscribers can match each result to the page they
 * asked for.
 */
package com.belratro.wado.model.datasource.manager;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.MyReplyTopic;
import com.belratro.wado.model.models.ReplyBiusBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetReplyTopicsService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyReplyTopicDataSourceRestImpl implements MyReplyTopicDataSource {
    @Override
    public void getReplyTopics(long userId, int pageMax, final int pageIdx) {
        GetReplyTopicsService service = RestHelper.createService(GetReplyTopicsService.class);
        Callback callback = new Callback() {
            @Override
            public void failure(RetrofitError retrofitError) {
                // On failure the bean slot is null and the Retrofit error is carried instead.
                BusProvider.getMainBus().post(new MyReplyTopic(null, pageIdx, retrofitError));
            }

            @Override
            public void success(final Object o, Response response) {
                deliverReplies((ReplyBiusBean)o, response);
            }

            public void deliverReplies(final ReplyBiusBean replyBiusBean, Response response) {
                // The bean is passed on unchecked, so a null body reaches subscribers with a null
                // error.
                BusProvider.getMainBus().post(new MyReplyTopic(replyBiusBean, pageIdx, null));
            }
        };
        // The literals "all" and "import" are sent as fixed arguments; only the user id, page
        // index and page size vary.
        service.getReplyTopic(userId, "all", pageIdx, pageMax, "import", callback);
    }
}
