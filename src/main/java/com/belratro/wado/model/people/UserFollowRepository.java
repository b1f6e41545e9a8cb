/*
 * Sends follow and unfollow requests for a user and answers each with a PeopleFollowEvent on the
 * main bus. The event's first argument tells the two apart: 1 from follow2 and 2 from unfollow.
 * The userId, position and from values are echoed back unchanged for the subscriber. Success and
 * failure post the same event type, differing only in whether the RetrofitError slot is null.
 */
package com.belratro.wado.model.people;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.people.PeopleFollowEvent;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.DefollowUserService;
import com.belratro.wado.model.rest.service.FollowUserService;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserFollowRepository implements UserFollowSource {

    @Override
    public void follow2(long userId, int position, String from) {
        Map<String, String> params = new HashMap<>();
        // The target travels as the only entry of the params map, in decimal string form.
        params.put("userId", String.valueOf(userId));
        FollowUserService service =
                RestServiceFactory.createService(FollowUserService.class);
        service.follow(params, new Callback<Object>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                BusProvider.getMainBus()
                        .post(new PeopleFollowEvent(1, userId, position,
                                retrofitError, from));
            }

            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus()
                        .post(new PeopleFollowEvent(1, userId, position, null, from));
            }
        });
    }

    @Override
    public void unfollow(long userId, int position, String from) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));

        DefollowUserService service =
                RestServiceFactory.createService(DefollowUserService.class);
        // Same shape as follow2, but through DefollowUserService and tagged 2.
        service.defollow(params, new Callback<Object>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                BusProvider.getMainBus()
                        .post(new PeopleFollowEvent(2, userId, position,
                                retrofitError, from));
            }

            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus()
                        .post(new PeopleFollowEvent(2, userId, position, null, from));
            }
        });
    }
}
