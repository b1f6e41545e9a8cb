/*
 * Implements the biu detail operations as asynchronous REST calls whose results come back as
 * RequestResultEvent posts on the main bus. Each method builds its request parameters, creates its
 * service through RestServiceFactory and passes an anonymous callback. The overloaded
 * RequestResultEvent constructor that is used tells subscribers which operation produced the
 * event. Identifiers such as topic id, reply id, list position and page index are captured in the
 * callbacks and echoed back so the receiver can place the result. The class holds no instance
 * state between calls.
 */
package com.belratro.wado.model.interaction;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.request.RequestResultEvent;
import com.belratro.wado.model.models.ApproveUserListBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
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

public class BiuDetailRepositoryImpl implements BiuDetailRepository {
    private final static String TAG = BiuDetailRepositoryImpl.class.getSimpleName();

    public BiuDetailRepositoryImpl() {
    }

    /**
     * Deletes one reply. The position is not sent to the server; it only travels back in the event
     * so the caller can find the matching row. Success posts a null error, and failure posts the
     * RetrofitError.
     */
    public void deleteReply(final int position , final long topicId, final long replyId) {
        RestServiceFactory.createService(DeleteTopicReply.class).delete(topicId, replyId, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                RequestResultEvent event = new RequestResultEvent(position, topicId, replyId, null);
                BusProvider.getMainBus().post(event);
            }

            @Override
            public void failure(RetrofitError error) {
                RequestResultEvent event = new RequestResultEvent(position, topicId, replyId, error);
                BusProvider.getMainBus().post(event);
            }
        });
    }

    @Override
    public void loadBiuDetail(long biuId) {
        // Requests all attributes plus related imports, with the id sent as a string; failure
        // posts a null biu together with the error.
        Map<String, String> params = new HashMap<String, String>();
        params.put("attrs", "all");
        params.put("related", "import");

        GetBiuDetailService biuService = RestServiceFactory.createService(GetBiuDetailService.class);
        biuService.get(Long.toString(biuId), params, new Callback<BiuBean>() {
            @Override
            public void success(BiuBean biuBean, Response response) {
                BusProvider.getMainBus().post(new RequestResultEvent(biuBean, null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new RequestResultEvent(null, error));
            }
        });
    }

    @Override
    public void loadTopicReplies(final long topicId, final long startReplyId, int pageMax, final int pageIdx) {
        Map<String, String> params = new HashMap<String,String>();
        // A startReplyId of -1 means no anchor, so the parameter is left out. For example, (topic
        // 9, -1, 20, 0) sends only pageMax=20, attrs and related. pageIdx is not sent and is only
        // echoed in the result event.
        if (startReplyId != -1) {
            params.put("startReplyId",String.valueOf(startReplyId));
        }
        params.put("pageMax",String.valueOf(pageMax));
        params.put("attrs", "all");
        params.put("related", "import");

        GetTopicReplysService topicReplysService = RestServiceFactory.createService(GetTopicReplysService.class);
        topicReplysService.getTopicReplys(Long.toString(topicId), params, new Callback<List<TopicReplyBean>>() {
            @Override
            public void success(List<TopicReplyBean> topicReplyBeen, Response response) {
                RequestResultEvent event = new RequestResultEvent(topicReplyBeen, null, topicId, startReplyId, pageIdx);
                BusProvider.getMainBus().post(event);
            }

            @Override
            public void failure(RetrofitError error) {
                RequestResultEvent event = new RequestResultEvent(null, error, topicId, startReplyId, pageIdx);
                BusProvider.getMainBus().post(event);
            }
        });
    }

    @Override
    public void replyToTopic3(final long topicId,
                              final long biuId,
                              long loginUserId,
                              final String userName,
                              final String text,
                              long replyUserId,
                              String replyUserName) {
        // params is the request body and replyBean is a local copy of the new reply built
        // alongside it; the user name for both is read from UserSession, which must hold a user.
        Map<String,String> params = new HashMap<String, String>();
        final TopicReplyBean replyBean = new TopicReplyBean();
        params.put("text",text);
        params.put("biuId", Long.toString(biuId));
        params.put("userName", UserSession.getUserInfo().getUserName());
        // replyUserName is added only when non-null and non-empty, whereas replyUserId is always
        // sent with whatever value the caller passes.
        if (replyUserName != null && ! replyUserName.equals("")) {
            params.put("replyUserName", replyUserName);
            replyBean.setReplyUserName(replyUserName);
        }
        params.put("replyUserId", Long.toString(replyUserId));

        // construct reply object, will send it back to fragment if succeeded
        replyBean.setReplyUserId(replyUserId);
        replyBean.setUserName(UserSession.getUserInfo().getUserName());
        replyBean.setText(text);
        replyBean.setUserInfoId(UserSession.getUserInfo().getUserInfoId());
        // The creation time is stamped from the local clock in yyyy-MM-dd HH:mm:ss form, not taken
        // from the server response.
        replyBean.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        replyBean.setTopicId(topicId);
        ReplyToTopicService replyToTopicService = RestServiceFactory.createService(ReplyToTopicService.class);
        replyToTopicService.replyToTopic(Long.toString(topicId), params, new Callback<TopicReplyBean>() {
            @Override
            public void success(TopicReplyBean topicReplyBeen, Response response) {
                // Only a positive reply id counts as success: the server's id is copied into the
                // local bean and that bean is posted. A null body or an id of 0 posts a null reply
                // with no error, so subscribers must check both fields.
                if (topicReplyBeen != null && topicReplyBeen.getReplyId() > 0) {
                    replyBean.setReplyId(topicReplyBeen.getReplyId());
                    BusProvider.getMainBus().post(new RequestResultEvent(replyBean, biuId, topicId, null, text));
                } else
                    BusProvider.getMainBus().post(new RequestResultEvent(null, biuId, topicId, null, text));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new RequestResultEvent(null, biuId, topicId, error, text));
            }
        });
    }

    @Override
    public void loadApproveUsers(final long biuId) {
        // Fetches only the first page of up to 7 approving users with all attributes, a smaller
        // page than the 50 used by ApproveUserRepository.
        Map<String, String> params = new HashMap<String, String>();
        params.put("attrs", "all");
        params.put("pageIdx", "0");
        params.put("pageMax", "7");
        GetApproveUsersService service = RestServiceFactory.createService(GetApproveUsersService.class);
        service.get(biuId, params, new Callback<ApproveUserListBean>() {
            @Override
            public void success(ApproveUserListBean approveUserListBean, Response response) {
                BusProvider.getMainBus().post(new RequestResultEvent(approveUserListBean, null, biuId));
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void deleteTopic(final long topicId) {
        // Reports a boolean flag with the topic id: true with a null error on success, false with
        // the RetrofitError on failure.
        RestServiceFactory.createService(DeleteTopicService.class).delete(topicId, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                RequestResultEvent event = new RequestResultEvent(true, topicId, null);
                BusProvider.getMainBus().post(event);
            }

            @Override
            public void failure(RetrofitError error) {
                RequestResultEvent event = new RequestResultEvent(false, topicId, error);
                BusProvider.getMainBus().post(event);
            }
        });
    }

    @Override
    public void loadUserDetails(long userInfoId) {
        RestServiceFactory.createService(GetUserDetailsService.class).get(Long.toString(userInfoId), "all", new Callback<List<UserBean>>() {
            @Override
            public void success(List<UserBean> userBeans, Response response) {
                // Only the first user in the returned list is posted; a null or empty list posts
                // nothing.
                if (userBeans != null && userBeans.size() != 0)
                    BusProvider.getMainBus().post(new RequestResultEvent(userBeans.get(0)));
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


}
