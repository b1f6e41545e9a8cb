/*
 * Uploads a share result through Retrofit. Once the server accepts it, posts a
 * RefreshShareCountEvent on the main bus for the shared target, so listeners can refresh that
 * target's share count.
 */
package com.belratro.wado.model.datasource.topic;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.RefreshShareCountEvent;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.UploadShareResultService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicShareDataSourceImpl implements TopicShareDataSource {

    @Override
    public void uploadShareResult(final ShareResultBean shareResult) {
        UploadShareResultService service = RestHelper.createService(UploadShareResultService.class);
        service.upload(shareResult, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // getTargetId must hold a decimal long; for example, "42" becomes 42L. Any other
                // text makes Long.parseLong throw NumberFormatException inside the callback, and
                // then no event is posted.
                BusProvider.getMainBus().post(new RefreshShareCountEvent(Long.parseLong(shareResult.getTargetId())));
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

    }
}
