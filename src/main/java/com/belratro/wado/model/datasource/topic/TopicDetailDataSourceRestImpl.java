/*
 * Runs each topic-detail operation as an asynchronous Retrofit call whose callbacks post a
 * TopicDetail event on the main bus. Each method gets its service from RestHelper.createService,
 * fills a parameter map where one is needed, and returns at once. Operations are told apart only
 * by which TopicDetail constructor the event uses, so subscribers have to look at which fields are
 * set. Where a failure posts an event, the RetrofitError goes in the error slot, and on success
 * that slot is null. collectBiu, cancelCollect and replyToTopic2 read
 * GlobalUserInfo.getUserInfo(), so a current user must be present before they are called.
 */
package com.belratro.wado.model.datasource.topic;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.topic.TopicDetail;
import com.belratro.wado.model.models.ApproveUserListBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CancelCollectionsBiuService;
import com.belratro.wado.model.rest.service.CollectionsBiuService;
import com.belratro.wado.model.rest.service.DeleteTopicReply;
import com.belratro.wado.model.rest.service.DeleteTopicService;
import com.belratro.wado.model.rest.service.GetApproveUsersService;
import com.belratro.wado.model.rest.service.GetBiuDetailService;
import com.belratro.wado.model.rest.service.GetTopicReplysService;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.model.rest.service.ReplyToTopicService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicDetailDataSourceRestImpl implements TopicDetailDataSource {

    private static final String tag = TopicDetailDataSourceRestImpl.class.getSimpleName();

    /**
     * position is never sent to the server. It is only carried into the posted event together with
     * topicId and replyId, in both the success and the failure case.
     */
    @Override
    public void deleteReply(final int position, final long topicId, final long replyId) {
        DeleteTopicReply service = RestHelper.createService(DeleteTopicReply.class);
        service.delete(topicId, replyId, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new TopicDetail(position, topicId, replyId, null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new TopicDetail(position, topicId, replyId, error));
            }
        });
    }

    /**
     * Fetches one biu by its id, sent as a string, with attrs=all and related=import. A failure
     * posts a null bean together with the error.
     */
    @Override
    public void loadDetail(long biuId) {
        GetBiuDetailService service = RestHelper.createService(GetBiuDetailService.class);
        Map<String, String> params = new HashMap<>();
        params.put("attrs", "all");
        params.put("related", "import");
        service.get(Long.toString(biuId), params, new Callback<BiuBean>() {
            @Override
            public void success(BiuBean biuBean, Response response) {
                BusProvider.getMainBus().post(new TopicDetail(biuBean, null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new TopicDetail(null, error));
            }
        });
    }

    /**
     * Adds the biu to the current user's collections. The user id is the first service argument
     * and the biu id is sent in the parameter map. Both topicId and biuId are echoed into the
     * event.
     */
    @Override
    public void collectBiu(final long topicId, final long biuId) {
        CollectionsBiuService collectionsBiuService = RestHelper.createService(CollectionsBiuService.class);
        HashMap<String,String> params = new HashMap<>();
        params.put("biuId", String.valueOf(biuId));

        collectionsBiuService.collections(GlobalUserInfo.getUserInfo().getUserInfoId(), params, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new TopicDetail(topicId, biuId, null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new TopicDetail(topicId, biuId, error));
            }
        });
    }

    /**
     * startReplyId is echoed into the event on both outcomes, so a subscriber seeing -1 knows the
     * replies were loaded from the beginning and not as a later page.
     */
    @Override
    public void loadReplies(final long topicId, final long startReplyId, int pageMax) {
        GetTopicReplysService service = RestHelper.createService(GetTopicReplysService.class);
        Map<String, String> params = new HashMap<>();
        // -1 means no start reply, load from the beginning
        if (startReplyId != -1L) params.put("startReplyId", String.valueOf(startReplyId));
        params.put("pageMax", String.valueOf(pageMax));
        params.put("attrs", "all");
        params.put("related", "import");
        service.getTopicReplys(Long.toString(topicId), params, new Callback<List<TopicReplyBean>>() {
            @Override
            public void success(List<TopicReplyBean> topicReplyBeans, Response response) {
                List<TopicReplyBean> replys = topicReplyBeans;
                BusProvider.getMainBus().post(new TopicDetail(replys, null, topicId, startReplyId));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new TopicDetail(null, error, topicId, startReplyId));
            }
        });
    }

    /**
     * Asks for page 0 with pageMax 6 and all attributes. TopicApprovedUserDataSourceImpl instead
     * uses pages of 50 with only the id and avatar. topicId is echoed into the event.
     */
    @Override
    public void loadApprovedUsers(final long topicId) {
        GetApproveUsersService service = RestHelper.createService(GetApproveUsersService.class);
        Map<String, String> params = new HashMap<>();
        params.put("attrs", "all");
        params.put("pageIdx", "0");
        params.put("pageMax", "6");
        service.get(topicId, params, new Callback<ApproveUserListBean>() {
            @Override
            public void success(ApproveUserListBean approveUserListBean, Response response) {
                BusProvider.getMainBus().post(new TopicDetail(approveUserListBean, null, topicId));
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Removes the biu from the current user's collections. The event carries the biu id and, if
     * the call failed, the error.
     */
    @Override
    public void cancelCollect(final long topicId, final long biuId) {
        CancelCollectionsBiuService service = RestHelper.createService(CancelCollectionsBiuService.class);
        service.cancelCollections(GlobalUserInfo.getUserInfo().getUserInfoId(), biuId, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new TopicDetail(biuId, null));
            }
            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new TopicDetail(biuId, error));
            }
        });
    }

    /**
     * The boolean in the event is true on success and false on failure, and the error is set only
     * in the false case.
     */
    @Override
    public void deleteTopic(final long topicId) {
        DeleteTopicService service = RestHelper.createService(DeleteTopicService.class);
        service.delete(topicId, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new TopicDetail(true, topicId, null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new TopicDetail(false, topicId, error));
            }
        });
    }


    /**
     * Builds a local TopicReplyBean from the inputs and the current user, and that bean is what
     * gets posted on success. The server's response adds only the reply id. biuId is echoed into
     * every event.
     */
    @Override
    public void replyToTopic2(final long topicId, final long biuId, long replyId, String subject, String text, long replyUserId,
                              final String replyUserName) {
        Map<String, String> params = new HashMap<>();
        final TopicReplyBean replyBean = new TopicReplyBean();
        params.put("text", text);
        params.put("biuId", Long.toString(biuId));
        params.put("userName", GlobalUserInfo.getUserInfo().getUserName());

        // replyUserName is sent and stored only when it is non-null and non-empty, but replyUserId
        // is always sent and stored.
        if ((replyUserName != null) && (!replyUserName.equals(""))) {
            params.put("replyUserName", replyUserName);
            replyBean.setReplyUserName(replyUserName);
        }
        params.put("replyUserId", Long.toString(replyUserId));

        replyBean.setReplyUserId(replyUserId);
        replyBean.setUserName(GlobalUserInfo.getUserInfo().getUserName());
        replyBean.setText(text);
        replyBean.setUserInfoId(GlobalUserInfo.getUserInfo().getUserInfoId());
        // The timestamp comes from the device clock at send time, not from the server. HH is the
        // 24-hour field, so a reply sent at 2:05:09 pm is stamped 14:05:09.
        replyBean.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        replyBean.setTopicId(topicId);

        ReplyToTopicService service = RestHelper.createService(ReplyToTopicService.class);
        service.replyToTopic(Long.toString(topicId), params, new Callback<TopicReplyBean>() {
            @Override
            public void success(TopicReplyBean topicReplyBean, Response response) {
                // A null body or a reply id of zero or less is treated as not created, even though
                // the HTTP call succeeded. That case posts a null bean with a null error, which
                // differs from a network failure, where the error is set.
                if (topicReplyBean != null && topicReplyBean.getReplyId() > 0) {
                    replyBean.setReplyId(topicReplyBean.getReplyId());
                    BusProvider.getMainBus().post(new TopicDetail(replyBean, biuId, null));
                } else {
                    BusProvider.getMainBus().post(new TopicDetail(null, biuId, null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new TopicDetail(null, biuId, error));
            }
        });
    }

    /**
     * Only the first user in the returned list is posted. A null or empty list returns early, so
     * no event is posted.
     */
    @Override
    public void loadUserDetail(long userId) {
        GetUserDetailsService service = RestHelper.createService(GetUserDetailsService.class);
        service.get(Long.toString(userId), "all", new Callback<List<UserBean>>() {
            @Override
            public void success(List<UserBean> userBeans, Response response) {
                if (userBeans == null || userBeans.size() == 0) return;
                BusProvider.getMainBus().post(new TopicDetail(userBeans.get(0)));
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
