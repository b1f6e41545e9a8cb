/*
 * Fetches parts of a user's profile from the server and posts each result as a UserInfoEvent on
 * the main bus. getUserDetails and getUserFollowStats both call GetUserDetailsService with
 * different comma-separated field lists. They post the first list element only if its userInfoId
 * is at least 1, using different event setters so subscribers can tell the two answers apart.
 * getUserList uses a separate service and posts whatever comes back. All three post the
 * RetrofitError on failure.
 */
package com.belratro.wado.model.repository.user;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.UserInfoEvent;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.models.UserListInfoBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.model.rest.service.GetUserListInfo;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserInfoRepository implements UserInfoSource {
	
	private static final String LOG_TAG = UserInfoSource.class.getSimpleName();

	/**
	 * Get user details from system server
	 * 
	 * @param guid
	 */
	@Override
	public void getUserDetails(final long guid) {
		GetUserDetailsService mGetUserDetailsService = RestServiceFactory.createService(GetUserDetailsService.class);
		// The guid is sent as a decimal string, and the field list limits the reply to id, reality
		// and experience.
		mGetUserDetailsService.get(Long.toString(guid), "userInfoId,reality,experience", new Callback() {

			@Override
			public void success(Object o, Response response) {
				// Unchecked cast of the raw callback body. A body that is not a List fails here
				// with ClassCastException.
				onUserDetails((List<UserBean>) o, response);
			}

			public void onUserDetails(List<UserBean> userDetails, Response response) {
				// A null or empty list, or a first user with an id below 1, posts nothing, so
				// subscribers get no event for that call.
				if (userDetails != null && userDetails.size() != 0 && userDetails.get(0).getUserInfoId() >= 1) {
					BusProvider.getMainBus().post(new UserInfoEvent().setTarget(userDetails.get(0)));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				BusProvider.getMainBus().post(new UserInfoEvent().setError(retrofitError));
			}
		});
	}

	/**
	 * Get user list information from system server
	 * 
	 * @param guid
	 */
	@Override
	public void getUserList(long guid) {
		GetUserListInfo mGetUserListInfo = RestServiceFactory.createService(GetUserListInfo.class);
		mGetUserListInfo.getUserListInfo(guid, new Callback() {

			@Override
			public void success(Object o, Response response) {
				// The cast throws ClassCastException if the body is not a UserListInfoBean.
				onUserListInfo((UserListInfoBean) o, response);
			}

			public void onUserListInfo(UserListInfoBean userListInfo, Response response) {
				// Posted even if the body is null; subscribers must check it themselves.
				BusProvider.getMainBus().post(new UserInfoEvent().setListInfo(userListInfo));
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				BusProvider.getMainBus().post(new UserInfoEvent().setError(retrofitError));
			}
		});
	}

	/**
	 * Get specific user stats from system server
	 * 
	 * @param guid
	 */
	@Override
	public void getUserFollowStats(long guid) {
		GetUserDetailsService mGetUserDetailsService = RestServiceFactory.createService(GetUserDetailsService.class);
		// Same service as getUserDetails, but it asks for the follower and following counts and
		// vip.
		mGetUserDetailsService.get(Long.toString(guid), "userInfoId,followersCount,followingsCount,vip", new Callback() {

			@Override
			public void success(Object o, Response response) {
				onFollowStats((List<UserBean>) o, response);
			}

			public void onFollowStats(List<UserBean> userFollowStats, Response response) {
				if (userFollowStats != null && userFollowStats.size() != 0 && userFollowStats.get(0).getUserInfoId() >= 1) {
					// Posted through setUser, not setTarget, which is how subscribers tell this
					// reply from the details reply.
					BusProvider.getMainBus().post(new UserInfoEvent().setUser(userFollowStats.get(0)));
				}

			}

			@Override
			public void failure(RetrofitError retrofitError) {
				BusProvider.getMainBus().post(new UserInfoEvent().setError(retrofitError));
			}
		});
	}

}
