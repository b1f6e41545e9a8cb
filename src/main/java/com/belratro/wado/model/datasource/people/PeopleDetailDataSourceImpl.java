/*
 * Loads and changes data for one person's detail page and reports each outcome on the main bus as
 * a PeopleDetail event tagged with that person's id. The id is fixed at construction and tags
 * every event; collect and cancel requests instead send the signed-in user's id from
 * GlobalUserInfo. Each method returns at once and its Retrofit callback later fills one part of
 * the event, such as the user, chat id, topics, or a collected or canceled biu id, or else a title
 * holding an error message.
 */
package com.belratro.wado.model.datasource.people;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.people.PeopleDetail;
import com.belratro.wado.model.models.LastestWorkBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CancelCollectionsBiuService;
import com.belratro.wado.model.rest.service.CollectionsBiuService;
import com.belratro.wado.model.rest.service.GetTopicByUserIdService;
import com.belratro.wado.model.rest.service.GetUserDetailsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PeopleDetailDataSourceImpl implements PeopleDetailDataSource {
    /**
     * Id of the person being shown; every posted event is built with it.
     */
    long userId;
    public PeopleDetailDataSourceImpl(long userId) {
        this.userId = userId;
    }

	@Override
	public void loadUserDetails() {
		final GetUserDetailsService service = RestHelper.createService(GetUserDetailsService.class);
		Callback callback = new Callback() {
			@Override
			public void failure(RetrofitError retrofitError) {
                // Failure posts an explicitly null user plus the error message as the title; the
                // cast gives the null a UserBean type.
                BusProvider.getMainBus().post(new PeopleDetail(userId).requestUser((UserBean)null).setTitle(retrofitError.getMessage()));
            }

			@Override
			public void success(Object o, Response response) {
				// The body is cast to a list of users; only its first entry is used.
				deliverUserDetails((List<UserBean>)o, response);
			}

			public void deliverUserDetails(List<UserBean> users, Response response) {
				// A null or empty list, or a first user whose id is below 1, counts as not found
				// and posts a null user with no title; for example, a first user with id 0 is
				// treated as missing.
				if (users == null || users.isEmpty() || users.get(0).getUserInfoId() < 1) {
                    BusProvider.getMainBus().post(new PeopleDetail(userId).requestUser((UserBean)null));
					return;
				}
				UserBean _bean = users.get(0);
                BusProvider.getMainBus().post(new PeopleDetail(userId).requestUser(_bean));
			}
		};
		// The literal "all" is passed with the id; loadChatId calls the same service with "chatId"
		// instead.
		service.get(String.valueOf(userId), "all", callback);
	}

    @Override
    public void loadChatId() {
        final GetUserDetailsService service = RestHelper.createService(GetUserDetailsService.class);
        Callback callback = new Callback() {

            @Override
            public void failure(RetrofitError retrofitError) {
                // Unlike loadUserDetails, failure here sets only the title and leaves the user
                // unset.
                BusProvider.getMainBus().post(new PeopleDetail(userId).setTitle(retrofitError.getMessage()));
            }

            @Override
            public void success(Object o, Response response) {
                deliverChatId((List<UserBean>)o, response);
            }

            public void deliverChatId(List<UserBean> users, Response response) {
                // A missing user reports the network_error string resource rather than a server
                // message.
                if (users == null || users.size() == 0 ||  users.get(0).getUserInfoId() < 1) {
                    BusProvider.getMainBus().post(new PeopleDetail(userId).setTitle(R.string.network_error));
                    return;
                }
                UserBean user = users.get(0);
                // A user whose chat id is null is reported the same way as a missing user.
                if (user != null && user.getChatId() != null) {
                    BusProvider.getMainBus().post(new PeopleDetail(userId).requestChatId(user.getChatId()));
                }
                else {
                    BusProvider.getMainBus().post(new PeopleDetail(userId).setTitle(R.string.network_error));
                }
            }
        };
        service.get(String.valueOf(userId), "chatId", callback);
    }

	@Override
	public void loadUserTopics(int pageIndex) {
		GetTopicByUserIdService service = RestHelper.createService(GetTopicByUserIdService.class);

		// These parameters repeat the topic query of MyTopicDataSourceRestImpl, adding reply
		// attributes and a cap of 4 replies per topic.
		Map<String, String> params = new HashMap<String, String>();
        params.put("pageIdx", String.valueOf(pageIndex));
        params.put("pageMax", "10");
        params.put("biuAttrs", "biuId,createTime,collections,collected,categories,city,address,shareCount");
        params.put("topicAttrs", "replies,imageUrl,text,createTime");
        params.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip");
        params.put("topicReplyAttrs", "userName,text,replyUserName");
		params.put("repliesPageMax", "4");

		Callback callback = new Callback() {

			@Override
			public void failure(RetrofitError retrofitError) {
				BusProvider.getMainBus().post(new PeopleDetail(userId).setTitle(retrofitError.getMessage()));
			}

			@Override
			public void success(Object o, Response response) {
				deliverUserTopics((LastestWorkBean)o, response);
			}

			public void deliverUserTopics(LastestWorkBean lastestWorkBean, Response response) {
				// A null body posts a topic list that is null, cast to List.
				if (lastestWorkBean == null) {
                    BusProvider.getMainBus().post(new PeopleDetail(userId).requestTopics((List) null));
                    return;
                }

                BusProvider.getMainBus().post(new PeopleDetail(userId).requestTopics(lastestWorkBean.getList()));
			}
		};

        service.search(String.valueOf(userId), params, callback);
	}

	@Override
	public void collectBiu(final long biuId) {
		// The biu id goes in the body map, while the acting user's id is passed as a separate
		// argument.
		HashMap<String, String> bodyParams = new HashMap<String, String>();
		bodyParams.put("biuId", String.valueOf(biuId));

		CollectionsBiuService service = RestHelper.createService(CollectionsBiuService.class);
		Callback<Object> callback = new Callback<Object>() {
			@Override
			public void failure(RetrofitError retrofitError) {
                BusProvider.getMainBus().post(new PeopleDetail(userId).setTitle(retrofitError.getMessage()));
            }

			@Override
			public void success(Object o, Response response) {
                // Success echoes the biu id so the event identifies which item was collected.
                BusProvider.getMainBus().post(new PeopleDetail(userId).setCollectedBiuId(biuId));
            }
		};

		// The collecting user is the signed-in user from GlobalUserInfo, not the userId of this
		// page.
		service.collections(GlobalUserInfo.getUserInfo().getUserInfoId(), bodyParams, callback);
	}

	@Override
	public void cancelCollectBiu(final long biuId) {
		CancelCollectionsBiuService service = RestHelper.createService(CancelCollectionsBiuService.class);
		Callback<Object> callback = new Callback<Object>() {

			@Override
			public void failure(RetrofitError retrofitError) {
                BusProvider.getMainBus().post(new PeopleDetail(userId).setTitle(retrofitError.getMessage()));
			}

			@Override
			public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new PeopleDetail(userId).setCanceledBiuId(biuId));
			}
		};

		// Cancel passes the biu id directly instead of in a body map.
		service.cancelCollections(GlobalUserInfo.getUserInfo().getUserInfoId(), biuId, callback);
	}
}
