package com.belratro.wado.common.network.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.rest.restapi.RestHelper;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class OSSUploadHelper$ConfirmTask$1 implements Callback {
   final OSSUploadHelper$ConfirmTask task;
   final Map params;

   OSSUploadHelper$ConfirmTask$1(OSSUploadHelper$ConfirmTask task, Map params) {
      this.task = task;
      this.params = params;

   }

   @Override
   public void success(Object o, Response response) {
      this.handleConfirmResponse((List) o, response);
   }

   public void handleConfirmResponse(final List<String> results, retrofit.client.Response response) {
      if(results.size() == 0) {
         this.task.callback.onUploadFailure(this.task.helper.fileName, new ClientException("upload confirm failed", new Exception("upload confirm failed")), null);
         WDLog.record(WadoApplication.context, "confirm upload image or file name:" + this.task.helper.fileName + " failure:image or file is too big");
         return;
      }
      if (results.get(0) != null && !results.get(0).equals("")) {
         this.task.callback.onUploadSuccess((String) results.get(0));
      }else{
         this.task.callback.onUploadFailure(this.task.helper.fileName, new ClientException("upload confirm failed", new Exception("upload confirm failed")),null);
         WDLog.record(WadoApplication.context, "confirm upload image or file name:" + this.task.helper.fileName + "failure: image" + results.get(0));
      }
   }

   @Override
   public void failure(RetrofitError retrofitError) {
      this.task.confirmRetryCount++;
      WDLog.record(WadoApplication.context, "confirm upload image or file failure:" + RestHelper.describeError(retrofitError) + " params:" + this.params);
      if (this.task.confirmRetryCount < 3) {
         // Upload again with a fresh upload retry count.
         this.task.retryCount = 0;
         if (this.task.helper.ossClient != null && this.task.helper.request != null) {
            this.task.helper.ossClient.asyncPutObject(this.task.helper.request, this.task.helper.confirmTask);
         }
      } else {
         this.task.callback.onUploadFailure(this.task.helper.fileName, new ClientException("confirm upload image or file failure", retrofitError), null);
      }
   }

}
