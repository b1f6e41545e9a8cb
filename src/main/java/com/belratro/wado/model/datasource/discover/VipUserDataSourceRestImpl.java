/*
 * Requests one page of VIP users through SearchVipService and posts a VipUser event, tagged 1, on
 * the main bus. The query asks for random users with at least three topics and three biu each. It
 * also names the user, biu and topic fields to return.
 */
package com.belratro.wado.model.datasource.discover;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.hot.VipUser;
import com.belratro.wado.model.models.VipUsersBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.SearchVipService;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VipUserDataSourceRestImpl implements VipUserDataSource {

	@Override
	public void loadVipUsers(final int pageIndex, int pageMax, String timestamp){
		// The map holds only strings, so numbers are converted with String.valueOf; pageIndex 2
		// becomes "2".
		final HashMap<String, String> vipUserRequest = new HashMap<String, String>();
		vipUserRequest.put("pageIdx",
				String.valueOf(pageIndex));
		vipUserRequest.put("pageMax",
				String.valueOf(pageMax));
		vipUserRequest.put("timestamp", timestamp);
		vipUserRequest.put("random", "true");
		vipUserRequest.put("unfollowed", "false");
		vipUserRequest.put("minTopics", "3");
		vipUserRequest.put("userAttrs",
				"avatarUrl,userName,signature,userInfoId,isFollowing,isFollower,vip");
		vipUserRequest.put("biuAttrs", "biuId,state");
		vipUserRequest.put("biuCount", "3");
		vipUserRequest.put("topicAttrs",
				"topicId,imageUrl,text");

		RestHelper.createService(SearchVipService.class).search(vipUserRequest,
				new Callback<VipUsersBean>() {
					@Override
					public void success(VipUsersBean result, Response response) {
						onVipUsersLoaded(result, response);
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						// Failure keeps tag 1 but carries no pageIndex.
						BusProvider.getMainBus().post(new VipUser(retrofitError, 1));
					}

					private void onVipUsersLoaded(VipUsersBean result,
							Response response) {
						// A null result, a null list and an empty list all post a null list with
						// total 0. Otherwise the list and the server total go out with the
						// requested pageIndex.
						if (result == null || result.getList() == null || result.getList().size() == 0) {
							BusProvider.getMainBus().post(new VipUser(null, pageIndex, 1, 0L));
						} else {
							BusProvider.getMainBus().post(new VipUser(result.getList(), pageIndex, 1, result.getTotal()));
						}
					}
				});
	}
}
