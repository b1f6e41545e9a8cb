/*
 * Uploads one object to OSS, then has the server confirm it. The OSS client reports each put to
 * onFailure or onSuccess. A failed put is sent again until three failures, and then the caller's
 * callback gets the failure. A stored object starts an asynchronous confirm request, and its
 * callback passes the first returned string to onUploadSuccess. A failed confirm sends the whole
 * put again, up to three confirm failures. Resends reuse the request and confirm task stored on
 * the owning OSSUploadHelper, so those fields must be set before the first put starts.
 */
package com.belratro.wado.common.network.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.ConfirmUploadService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class OSSUploadHelper$ConfirmTask implements OSSCompletedCallback {
   final OSSUploadHelper helper;
   private String returnForm;
   private boolean needsConfirm;
   /**
    * Failed put attempts in the current round; the confirm callback sets it back to 0, so each new
    * round gets its own three tries.
    */
   int retryCount;
   /**
    * Failed confirm requests for this task; this class does not reset it, so confirm failures
    * across all rounds count toward the same limit of three.
    */
   int confirmRetryCount;
   OSSUploadHelper$OSSUploadCallBack callback;

   OSSUploadHelper$ConfirmTask(OSSUploadHelper helper, final String returnForm, final OSSUploadHelper$OSSUploadCallBack callback, boolean needsConfirm) {
      this.helper = helper;
      this.retryCount = 0;
      this.confirmRetryCount = 0;
      this.returnForm = returnForm;
      this.callback = callback;
      this.needsConfirm = needsConfirm;

   }

   /**
    * The count goes up before the check, so the check below sees 1, 2, then 3: the first two
    * failures resend the put and the third reports failure. When the helper holds no client or
    * request, nothing is resent and no callback fires for that failure.
    */
   @Override
   public  void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
      WDLog.error(OSSUploadHelper.TAG, "upload file fail. uploadTimes:" + this.retryCount);
      ++this.retryCount;
      // Upload again until three attempts have failed.
      if (this.retryCount < 3) {
         // Resends through helper.confirmTask rather than this, so the outcome reaches whichever
         // task the helper holds at that moment.
         if (this.helper.ossClient != null && this.helper.request != null) {
            this.helper.ossClient.asyncPutObject(this.helper.request, this.helper.confirmTask);
         }
      } else {
         // Stays 0 when no request is stored, so the log lines then report a file length of 0.
         long fileLength = 0L;
         if (this.helper.request != null) {
            fileLength = FileUtil.getFileLength(this.helper.request);
         }

         String networkType = ConstellationUtils.getNetworkStatusName();
         // The caller hears of the failure before the detailed logging, with both exceptions
         // passed on as received; either may be null.
         this.callback.onUploadFailure(this.helper.fileName,  clientException,  serviceException);
         if (this.helper.fileName != null) {
            // Only one branch logs. A client exception is checked before a service exception, and
            // each returns early, so the generic message at the end is skipped.
            if (clientException != null) {
               WDLog.error(OSSUploadHelper.TAG, "upload image or file LOCAL_EXCEPTION: " + this.helper.fileName + " error message:" + clientException.getMessage() + " upLoadType:" + this.helper.signatureBean.getType() + " signature:" + OSSUploadHelper.maskSignature(this.helper.signature) + " getNetworkType:" + networkType + ", retry time:" + this.retryCount + " SimOperator" + ConstellationUtils.getCarrierName(WadoApplication.context) + " file length:" + fileLength);
               WDLog.record(WadoApplication.context, "upload image or file LOCAL_EXCEPTION: " + this.helper.fileName + " error message:" + clientException.getMessage() + " upLoadType:" + this.helper.signatureBean.getType() + " signature:" + OSSUploadHelper.maskSignature(this.helper.signature) + " getNetworkType:" + networkType + ", retry time:" + this.retryCount + " SimOperator" + ConstellationUtils.getCarrierName(WadoApplication.context) + " file length:" + fileLength);
               return;
            }
            // Collects the OSS error details (HTTP status, error code, request and host ids) for
            // the failure log.
            if (serviceException != null) {
               int statusCode = serviceException.getStatusCode();
               String errorCode = serviceException.getErrorCode();
               String requestId = serviceException.getRequestId();
               String hostId = serviceException.getHostId();
               String errmsg = serviceException.getRawMessage();
               String info = serviceException.toString();
               serviceException.printStackTrace();
               WDLog.error(OSSUploadHelper.TAG, "upload image or file OSS_EXCEPTION: " + this.helper.fileName + " statusCode:" + statusCode + " errorCode:" + errorCode + " requestId:" + requestId + " hostId:" + hostId + " message:" + errmsg + " info:" + info + " upLoadType:" + this.helper.signatureBean.getType() + " signature:" + OSSUploadHelper.maskSignature(this.helper.signature) + " getNetworkType:" + networkType + ", retry time:" + this.retryCount + " SimOperator" + ConstellationUtils.getCarrierName(WadoApplication.context) + " file length:" + fileLength);
               WDLog.record(WadoApplication.context, "upload image or file OSS_EXCEPTION: " + this.helper.fileName + " statusCode:" + statusCode + " errorCode:" + errorCode + " requestId:" + requestId + " hostId:" + hostId + " message:" + errmsg + " info:" + info + " upLoadType:" + this.helper.signatureBean.getType() + " signature:" + OSSUploadHelper.maskSignature(this.helper.signature) +" getNetworkType:" + networkType + ", retry time:" + this.retryCount + " SimOperator" + ConstellationUtils.getCarrierName(WadoApplication.context) + " file length:" + fileLength);
               return;
            }
            WDLog.error(OSSUploadHelper.TAG, "upload fail, the client and server exception is null, uploadFileName:" + this.helper.fileName + " upLoadType:" + this.helper.signatureBean.getType() + " signature:" + OSSUploadHelper.maskSignature(this.helper.signature) + " getNetworkType:" + networkType + ", retry time:" + this.retryCount + " SimOperator" + ConstellationUtils.getCarrierName(WadoApplication.context) + " file length:" + fileLength);
            WDLog.record(WadoApplication.context, "upload fail, the client and server exception is null, uploadFileName:" + this.helper.fileName + " upLoadType:" + this.helper.signatureBean.getType() + " signature:" + OSSUploadHelper.maskSignature(this.helper.signature) + " getNetworkType:" + networkType + ", retry time:" + this.retryCount + " SimOperator" + ConstellationUtils.getCarrierName(WadoApplication.context) + " file length:" + fileLength);
         }
         // Reached when the file name is null, or after the message for two null exceptions.
         WDLog.error(OSSUploadHelper.TAG, "upload file fail, and the file or ossException is null, unkown error. retry time:" + this.retryCount);
         WDLog.record(WadoApplication.context, "upload file fail, and the file or ossException is null, unkown error. retry time:" + this.retryCount);
      }

   }

   /**
    * Runs once the object is stored, but the caller is not told of success until the confirm
    * request below answers.
    */
   @Override
   public void onSuccess(OSSRequest request, OSSResult result) {
      WDLog.info(OSSUploadHelper.TAG, "ossRequest: " + request + ", resourceID:" + result.getRequestId() + ", resourceHeader:" + result.getResponseHeader());
      WDLog.info(OSSUploadHelper.TAG, "upload to oss success, start confirming...");
      // The confirm request names the upload type and object key; returnForm is added only when
      // non-null.
      Map<String, String> params = new HashMap();
      params.put("type", this.helper.uploadType);
      params.put("fileNames", this.helper.fileName);
      if(this.returnForm != null) {
         params.put("returnForm", this.returnForm);
      }

      // The confirm runs asynchronously; params are kept by the callback only for its failure log.
      RestHelper.createService(ConfirmUploadService.class).confirmUpload(params, new ConfirmUploadCallback(this, params));
   }

   /**
    * Retrofit callback for the confirm request; it reads and updates the counters of the owning
    * task and reports through that task's callback.
    */
   static class ConfirmUploadCallback implements Callback {
      final OSSUploadHelper$ConfirmTask task;
      final Map params;

      ConfirmUploadCallback(OSSUploadHelper$ConfirmTask task, Map params) {
         this.task = task;
         this.params = params;

      }

      @Override
      public void success(Object o, Response response) {
         // The confirm response body is taken to be a list of strings; only the first element is
         // used.
         this.handleConfirmResponse((List) o, response);
      }

      /**
       * An empty list reports failure with a generated ClientException. Otherwise the first
       * element decides: a non-empty string goes to onUploadSuccess, while null or "" reports
       * failure. For example, [""] fails and ["x", "y"] succeeds with "x".
       */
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

      /**
       * Retries the whole put, not just the confirm: with confirmRetryCount at 1 or 2 the object
       * is sent again, and the third confirm failure is reported to the caller.
       */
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
            // The RetrofitError is wrapped as the cause, so the caller gets a ClientException here
            // just as on the put-failure path.
            this.task.callback.onUploadFailure(this.task.helper.fileName, new ClientException("confirm upload image or file failure", retrofitError), null);
         }
      }

   }
}
