package com.belratro.wado.common.network.upload;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.rest.restapi.RestHelper;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class OSSUploadHelper$2 implements Callback {
   final OSSUploadHelper helper;
   final String content;
   final String uploadType;
   final long eventId;

   OSSUploadHelper$2(OSSUploadHelper helper, String content, String uploadType, long eventId) {
      this.helper = helper;
      this.content = content;
      this.uploadType = uploadType;
      this.eventId = eventId;

   }

   @Override
   public void success(Object o, Response response) {
      this.handleSignatureResponse((HashMap) o, response);
   }

   public void handleSignatureResponse(HashMap<String, String> values, Response response) {
      try {
         this.helper.signature = (String) values.get("signature");
      } catch (Exception e) {
         this.helper.signature = "";
      }

      WDLog.info(OSSUploadHelper.TAG, "getSignature success, signature: " + OSSUploadHelper.maskSignature(this.helper.signature));
      this.helper.signalSignature();
   }

   @Override
   public void failure(RetrofitError retrofitError) {
      this.helper.signature = "";
      WDLog.error(OSSUploadHelper.TAG, "getSignature failed:" + RestHelper.describeError(retrofitError) + " content=" + this.content);
      WDLog.record(WadoApplication.context, "getSignature failed:" + RestHelper.describeError(retrofitError) + " content:" + this.content +" uploadType:" + this.uploadType+ " eventId:" + this.eventId);
      this.helper.signalSignature();

   }
}
