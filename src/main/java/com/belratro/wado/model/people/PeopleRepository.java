/*
 * Fetches one user's details, a page of their topics, or their chat id over REST, and reports each
 * outcome by posting a PeopleDetail event on the main bus instead of returning it. The user id is
 * fixed at construction and stamped into every event, so each event names the user it concerns.
 * Each call builds a fresh service through RestServiceFactory and returns at once; results arrive
 * later in the anonymous callbacks. The three calls share no state beyond userId and may be made
 * in any order.
 */
package com.belratro.wado.model.people;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.people.PeopleDetail;
import com.belratro.wado.model.models.LastestWorkBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetTopicByUserIdService;
import com.belratro.wado.model.rest.service.GetUserDetailsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PeopleRepository implements PeopleDataSource {
    /**
     * Target of every request, sent as its decimal string and copied into each posted event.
     */
    long userId;

    public PeopleRepository(long userId) {
        this.userId = userId;
    }

    @Override
    public void loadUserDetail() {
        GetUserDetailsService service = RestServiceFactory.createService(GetUserDetailsService.class);
        // The "all" argument is what separates this request from loadChatId, which calls the same
        // service with "chatId".
        service.get(String.valueOf(userId), "all", new Callback() {
            @Override
            public void failure(RetrofitError e) {
                // On failure a null user is posted with the error message as title, the same shape
                // as an empty result plus a message.
                BusProvider.getMainBus().post(new PeopleDetail(userId).requestUser((UserBean) null).setTitle(e.getMessage()));
            }

            @Override
            public void success(Object o, Response response) {
                handleUserDetail((List<UserBean>) o, response);
            }

            void handleUserDetail(List<UserBean> userBeans, Response response) {
                // Only the first element counts, and only if its userInfoId is at least 1; a null
                // body, empty list or id of 0 all post a null user.
                if (userBeans!=null && !userBeans.isEmpty() && userBeans.get(0).getUserInfoId()>= 1L) {
                    UserBean userBean = userBeans.get(0);
                    BusProvider.getMainBus().post(new PeopleDetail(userId).requestUser(userBean));
                } else {
                    BusProvider.getMainBus().post(new PeopleDetail(userId).requestUser((UserBean) null));
                }
            }
        });
    }

    @Override
    public void loadTopics(int index) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIdx", String.valueOf(index));
        // pageIdx passes the caller's index through unchanged, while pageMax and repliesPageMax
        // are fixed at 10 and 4; the attribute lists name the fields requested for each kind of
        // object.
        params.put("pageMax", "10");
        params.put("biuAttrs", "biuId,createTime,collections,collected,categories,city,address,shareCount,rchannelId,masterpiece,layout,dialog,pkCount,duration");
        params.put("topicAttrs", "replies,imageUrl,text,createTime");
        params.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip");
        params.put("topicReplyAttrs", "userName,text,replyUserName,imageUrl");
        params.put("repliesPageMax", "4");

        GetTopicByUserIdService service = RestServiceFactory.createService(GetTopicByUserIdService.class);
        service.search(String.valueOf(userId), params, new Callback() {
            @Override
            public void failure(RetrofitError e) {
                // Unlike loadUserDetail's failure, requestTopics is not called here, so the event
                // carries only the error message.
                BusProvider.getMainBus().post(new PeopleDetail(userId).setTitle(e.getMessage()));
            }

            @Override
            public void success(Object o, Response response) {
                handleTopics((LastestWorkBean) o, response);
            }

            void handleTopics(LastestWorkBean bean, Response response) {
                // A null body posts requestTopics(null); otherwise the bean's list is posted as
                // is.
                if (bean == null) {
                    BusProvider.getMainBus().post(new PeopleDetail(userId).requestTopics(null));
                } else {
                    BusProvider.getMainBus().post(new PeopleDetail(userId).requestTopics(bean.getList()));
                }
            }
        });
    }

    @Override
    public void loadChatId() {
        GetUserDetailsService service = RestServiceFactory.createService(GetUserDetailsService.class);
        service.get(String.valueOf(userId), "chatId", new Callback() {

            @Override
            public void failure(RetrofitError e) {
                BusProvider.getMainBus().post(new PeopleDetail(userId).setTitle(e.getMessage()));
            }

            @Override
            public void success(Object o, Response response) {
                handleChatUsers((List<UserBean>) o, response);
            }

            void handleChatUsers(List<UserBean> users, Response response) {
                // A null list, empty list or first user with userInfoId below 1 sets the
                // people_chat_open_failed string as title instead of a chat id.
                if (users == null || users.size() == 0 || users.get(0).getUserInfoId() < 1L) {
                    BusProvider.getMainBus().post(new PeopleDetail(userId).setTitle(R.string.people_chat_open_failed));
                } else {
                    UserBean user = users.get(0);
                    // A valid user still needs a non-null chatId before requestChatId is posted;
                    // otherwise the same failure string is used.
                    if (user != null && user.getChatId() != null) {
                        BusProvider.getMainBus().post(new PeopleDetail(userId).requestChatId(user.getChatId()));
                    } else {
                        BusProvider.getMainBus().post(new PeopleDetail(userId).setTitle(R.string.people_chat_open_failed));
                    }
                }
            }
        });
    }
}
