/*
 * Sends a share result to the server through the Retrofit upload service. When the upload
 * succeeds, it posts an IdEvent with the share's target id on the main bus; failures are ignored.
 */
package com.belratro.wado.model.interaction;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.IdEvent;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.UploadShareResultService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareResultUploader implements ShareResultListener {

    public ShareResultUploader() {
    }

    @Override
    public  void onShareResult(final ShareResultBean bean) {

        RestServiceFactory.createService(UploadShareResultService.class)
          .upload(bean, new Callback<Object>() {
              @Override
              public void failure(RetrofitError error) {
              }

              @Override
              public void success(Object result, Response response) {
                  // targetId must hold a decimal long; otherwise parseLong throws inside this
                  // callback.
                  BusProvider.getMainBus().post(new IdEvent(Long.parseLong(bean.getTargetId())));
              }
          });
    }
}
