/*
 * Loads pages of active users and of hot VIP users through two Retrofit services and posts each
 * outcome as a HotPeople event on the main bus. Active-user events carry tag 1 and VIP events
 * carry tag 3, and both hold the requested pageIndex and the server total. Failures carry only the
 * RetrofitError and the tag. The two success handlers treat empty replies differently, so the tag
 * also tells subscribers which empty handling applied.
 */
package com.belratro.wado.model.datasource.hot;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.hot.HotPeople;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.models.ActiveUsersBean;
import com.belratro.wado.model.models.VipUsersBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.SearchActiveUsers;
import com.belratro.wado.model.rest.service.SearchVipService;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HotPeopleDataSourceRestImpl implements HotPeopleDataSource {


	@Override
	public void loadActiveUsers(final int pageIndex, int pageMax, int topics){
		Map<String, String> activeUserRequest = new HashMap<String, String>();
		// The caller passes no timestamp for this load, unlike the VIP load, so the request is
		// stamped with the current time from DateUtils.
		String timeStamp = DateUtils.getCurrentTimestamp();
		activeUserRequest.put("attrs", "all");
		activeUserRequest.put("pageIdx",
				String.valueOf(pageIndex));
		activeUserRequest.put("pageMax",
				String.valueOf(pageMax));
		activeUserRequest.put("timestamp", timeStamp);
		activeUserRequest.put("userAttrs",
				"avatarUrl,userName,signature,userInfoId,isFollowing,isFollower,vip");
		activeUserRequest.put("biuAttrs", "biuId");
		// The topics argument sets how many biu are requested per user; topics 5 sends biuCount
		// "5".
		activeUserRequest.put("biuCount",
				Integer.toString(topics));
		activeUserRequest.put("topicAttrs",
				"topicId,imageUrl,text");

		RestHelper.createService(SearchActiveUsers.class).get(
				activeUserRequest, new Callback<ActiveUsersBean>() {
					@Override
					public void success(ActiveUsersBean result, Response response) {
						onActiveUsersLoaded(result, response);
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						BusProvider.getMainBus().post(new HotPeople(retrofitError, 1));
					}

					private void onActiveUsersLoaded(ActiveUsersBean result,
							Response response) {
						// A null result, a null list and an empty list all post a null list with
						// total 0.
						if (result == null || result.getList() == null || result.getList().size() == 0) {
							BusProvider.getMainBus().post(new HotPeople(null, pageIndex, 1, 0L));
						} else {
							BusProvider.getMainBus().post(new HotPeople(result.getList(), pageIndex, 1, result.getTotal()));
						}
					}
				});
	}

	@Override
	public void loadHotVipUsers(final int pageIndex, int pageMax, String timestamp) {
		final HashMap<String, String> vipUserRequest = new HashMap<String, String>();
		vipUserRequest.put("pageIdx", String.valueOf(pageIndex));
		vipUserRequest.put("pageMax", String.valueOf(pageMax));
		vipUserRequest.put("timestamp", timestamp);
		vipUserRequest.put("userAttrs", "all");
		vipUserRequest.put("random", "true");
		vipUserRequest.put("unfollowed", "false");
		// minTopics "0" admits users with no topics, whereas the discover VIP load asks for at
		// least 3.
		vipUserRequest.put("minTopics", "0");

		RestHelper.createService(SearchVipService.class).search(vipUserRequest,
				new Callback<VipUsersBean>() {
					@Override
					public void success(VipUsersBean result, Response response) {
						onVipUsersLoaded(result, response);
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						BusProvider.getMainBus().post(new HotPeople(retrofitError, 3));
					}

					private void onVipUsersLoaded(VipUsersBean result,
												  Response response) {
						// Only a null result or a null list counts as missing here. An empty list
						// is posted as it is, with the server total.
						if (result == null || result.getList() == null) {
							BusProvider.getMainBus().post(new HotPeople(null, pageIndex, 3, 0L));
						} else {
							BusProvider.getMainBus().post(new HotPeople(result.getList(), pageIndex, 3, result.getTotal()));
						}
					}
				});
	}
}
