/*
 * Follows or unfollows a user through two Retrofit services and posts a PeopleFollow event on the
 * main bus when each call finishes. The event's first argument marks the action, 1 for follow and
 * 2 for unfollow, and the index and tag are passed through unchanged so the subscriber receives
 * them back with the outcome.
 */
package com.belratro.wado.model.datasource.people;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.people.PeopleFollow;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.DefollowUserService;
import com.belratro.wado.model.rest.service.FollowUserService;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PeopleFollowDataSourceImpl implements PeopleFollowDataSource {
    @Override
    public void follow2(final long userId, final int index, final String tag) {
        Map<String, String> params = new HashMap<String, String>();
        // The target user id travels only in the parameter map.
        params.put("userId", String.valueOf(userId));
        FollowUserService service = RestHelper.createService(FollowUserService.class);
        final Callback<Object> callback = new Callback<Object>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                // Success and failure post the same event shape; a non-null error is what marks a
                // failure.
                BusProvider.getMainBus().post(new PeopleFollow(1, userId, index, retrofitError, tag));
            }

            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new PeopleFollow(1, userId, index, null, tag));
            }
        };
        service.follow(params, callback);
    }

    @Override
    public void unfollow(final long userId, final int followingId, final String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", String.valueOf(userId));
        DefollowUserService service = RestHelper.createService(DefollowUserService.class);
        final Callback<Object> callback = new Callback<Object>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                // Action code 2 marks this event as an unfollow result.
                BusProvider.getMainBus().post(new PeopleFollow(2, userId, followingId, retrofitError, tag));
            }

            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new PeopleFollow(2, userId, followingId, null, tag));
            }
        };
        service.defollow(params, callback);
    }
}
