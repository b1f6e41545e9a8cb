/*
 * Adds a biu to, or removes it from, a user's collection through two REST services and reports
 * each outcome by posting a MessageEvent on the main bus. Each call returns at once and the result
 * arrives later in the callback. The caller's tag and the biu id travel with every event so
 * subscribers can match a response to its request. The trailing code 1 marks an add and 2 marks a
 * cancel.
 */
package com.belratro.wado.model.interaction;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.request.MessageEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.CancelCollectionsBiuService;
import com.belratro.wado.model.rest.service.CollectionsBiuService;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BiuCollectionRepository {
    final static String TAG = BiuCollectionRepository.class.getSimpleName();

    public BiuCollectionRepository() {
    }

    /**
     * The user id comes from the caller here, whereas addCollection reads it from the session.
     */
    public void cancelCollection(long userInfoId, final long biuId, final String tag) {
        RestServiceFactory.createService(CancelCollectionsBiuService.class).cancelCollections(userInfoId, biuId,
                new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        BusProvider.getMainBus().post(
                                new MessageEvent(biuId, tag, 2));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failure logs the described error and still posts a MessageEvent that
                        // carries the error, with the same cancel code 2.
                        AppLogger.error(TAG, "cancelApproveBiu failure:" + RestServiceFactory.describeError(error));
                        BusProvider.getMainBus().post(
                                new MessageEvent(error, biuId, tag, 2));
                    }
                });
    }

    public void addCollection(final long biuId, final String tag) {
        // The user id is read from the current session, so this assumes a user is held there; the
        // biu id is sent in the argument map, not as a separate value.
        UserBean session = UserSession.getUserInfo();
        HashMap<String, String> args = new HashMap<>();
        args.put("biuId", String.valueOf(biuId));
        RestServiceFactory.createService(CollectionsBiuService.class).collections(session.getUserInfoId(), args,
                new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        BusProvider.getMainBus()
                                .post(new MessageEvent(biuId, tag, 1));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        AppLogger.error(TAG, "approveBiu failure:" + RestServiceFactory.describeError(error));
                        BusProvider.getMainBus().post(
                                new MessageEvent(error, biuId, tag, 1));
                    }
                });
    }
}
