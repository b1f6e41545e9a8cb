/*
 * Wraps user-relation REST calls and turns each response into a MeetList event on the main bus.
 * The one exception is uploadShareResult, whose result is only logged. Page, position and remark
 * values passed in by the caller are captured by the callbacks and echoed in the posted event, so
 * a subscriber can match a response to its request.
 */
package com.belratro.wado.model.datasource.manager;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.MeetList;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetFollowerService;
import com.belratro.wado.model.rest.service.GetFollowingService;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.model.rest.service.ModifyUserAliasService;
import com.belratro.wado.model.rest.service.UploadShareResultService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MeetListDataSourceImpl implements MeetListDataSource {
	static final String TAG = MeetListDataSourceImpl.class.getSimpleName();

	public MeetListDataSourceImpl() {
		
	}

	@Override
	public void getFollowing(long user, final int page, final boolean refresh) {
		GetFollowingService service = RestHelper.createService(GetFollowingService.class);

		// Requests the given page with ten users per page and only the listed user fields.
		service.get(user, page, 10, "gender,avatarUrl,userName,signature,userInfoId,remarks", new Callback<List<UserBean>>() {

			public void success(List<UserBean> users,
					Response response) {
				handleFollowingSuccess(users, response);
			}

			public void failure(RetrofitError error) {

				// Failures of both list requests post the error together with refreshing set to
				// true.
				BusProvider.getMainBus().post(new MeetList().setError(error).setRefreshing(true));
			}

			private void handleFollowingSuccess(List<UserBean> data,
					Response response) {

				// The caller's refresh flag is passed through as hasMore, and page is echoed
				// unchanged, so the subscriber learns which page this list belongs to.
				BusProvider.getMainBus().post(new MeetList().setInvited(data).setHasMore(refresh).setPage(page));
			}

		});
	}

	@Override
	public void modifyRemarks(long userId, final String remark, final int position) {
		ModifyUserAliasService service = RestHelper.createService(ModifyUserAliasService.class);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("remarks", remark);

		service.modify(userId, params, new Callback<Object>() {

			public void success(Object data,
					Response response) {
				handleUserAliasSuccess(data, response, position, remark);
			}

			public void failure(RetrofitError error) {
				handleUserAliasFailure(error);
			}
		});
	}

	@Override
	public void getFollowers(long user, final int page, final boolean refresh) {
		GetFollowerService service = RestHelper.createService(GetFollowerService.class);

		service.get(user, page, 10, "gender,avatarUrl,userName,signature,userInfoId,remarks", new Callback<List<UserBean>>() {

			public void success(List<UserBean> users,
					Response response) {
				handleFollowersSuccess(users, response);
			}

			public void failure(RetrofitError error) {

				BusProvider.getMainBus().post(new MeetList().setError(error).setRefreshing(true));
			}

			private void handleFollowersSuccess(List<UserBean> data,
					Response response) {

				// Same shape as the following result, but the list goes into users rather than
				// invited, which lets a subscriber tell the two lists apart.
				BusProvider.getMainBus().post(new MeetList().setUsers(data).setHasMore(refresh).setPage(page));
			}

		});
	}

	@Override
	public void getUserChatId(final long userId, final String remark, final String nickname, final int position) {
		GetUserDetailsService service = RestHelper.createService(GetUserDetailsService.class);

		service.get(Long.toString(userId), "chatId", new Callback<List<UserBean>>(){

			public void success(List<UserBean> data,
					Response response) {
				handleUserChatSuccess(data, response, remark, userId, nickname, position);
			}

			public void failure(RetrofitError error) {
				handleUserChatFailure(error);
			}
		});

	}

	@Override
	public void uploadShareResult(String app) {
		ShareResultBean body = new ShareResultBean();

		// The share record sends target type 4, a platform code derived from app by
		// ConstellationUtils, and an empty supplement.
		body.setTargetType(4);
		body.setShareType(ConstellationUtils.getSharePlatformCode(app));
		body.setSupplement("");

		RestHelper.createService(UploadShareResultService.class).upload(body, new Callback<Object>() {

			public void success(Object data,
					Response response) {
				// Neither outcome posts a bus event; success and failure are only written to the
				// log.
				WDLog.log(TAG, "upload share result success.");
			}

			public void failure(RetrofitError error) {
				WDLog.log(TAG, "upload share result fail." + RestHelper.describeError(error));
			}
		});

	}

	private void handleUserAliasSuccess(Object data,
			Response response, int position, String remark) {

		// The posted event carries the list position in total and the new remark in keyword, with
		// loading set to true.
		BusProvider.getMainBus().post(new MeetList().setLoading(true).setTotal(position).setKeyword(remark));
	}

	private void handleUserAliasFailure(RetrofitError error) {

		BusProvider.getMainBus().post(new MeetList().setError(error));
	}
	
	private void handleUserChatSuccess(List<UserBean> data,
			Response response, String remark, long userId, String nickname, int position) {
		// An empty or null list posts nothing, so no event follows for that user; otherwise only
		// the first user is posted.
		if (data != null && data.size() != 0) {
			
			BusProvider.getMainBus().post(new MeetList().setUser(data.get(0)).setSchedule(remark, userId, nickname, position));
		}
	}

	private void handleUserChatFailure(RetrofitError error) {

		BusProvider.getMainBus().post(new MeetList().setError(error));
	}

}
