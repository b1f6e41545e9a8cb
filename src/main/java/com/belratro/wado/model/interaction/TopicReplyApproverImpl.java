/*
 * Sends approve and cancel-approve requests for a topic reply and reports each outcome by posting
 * a CounterEvent on the main bus. Both methods echo the topic id, reply id and list position back.
 * The code is 1 for approve and 0 for cancel, and the event carries the RetrofitError on failure
 * or null on success.
 */
package com.belratro.wado.model.interaction;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.request.CounterEvent;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.TopicReplyApproveService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicReplyApproverImpl implements TopicReplyApprover {
    public TopicReplyApproverImpl() {
    }

    @Override
    public void approveReply2(final long topicId, final long replyId, final int position) {
        // The approve call passes an empty string as its third argument and ignores the String
        // response body; only which callback runs matters.
        RestServiceFactory.createService(TopicReplyApproveService.class).approveReply(topicId, replyId, "", new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                BusProvider.getMainBus().post(new CounterEvent(topicId,replyId, 1,position, null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new CounterEvent(topicId, replyId, 1, position,error));
            }
        });
    }

    @Override
    public void cancelApproveReply(final long topicId, final long replyId, final int position) {
        RestServiceFactory.createService(TopicReplyApproveService.class).cancleApproveReply(topicId, replyId, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                BusProvider.getMainBus().post(new CounterEvent(topicId,replyId, 0,position, null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new CounterEvent(topicId, replyId, 0, position,error));
            }
        });
    }
}
