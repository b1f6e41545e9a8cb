/*
 * Completion handler for one asynchronous OSS put of an ImageUploader's request. A failed put
 * re-sends the same request until three attempts have failed, then notifies the UploadListener and
 * writes a diagnostic report. A successful put starts a confirm call to ConfirmUploadService with
 * the upload type and file name, and the first returned string goes to onConfirmed. A failed
 * confirm resets the put counter and re-sends the whole put, so the put and confirm steps loop
 * together until the confirm has failed three times. Every retry reuses the client, request and
 * callback held by the upload task.
 */
package com.belratro.wado.common.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.ConfirmUploadService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class OssUploadCallback implements com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * Owning task whose client, request, callback, file name, type and signature are read on every
     * retry and report; this class only reads them and never assigns them.
     */
    final ImageUploader uploadTask;
    /**
     * Put failures seen in the current round; starts at 0 and is set back to 0 before each
     * confirm-driven re-upload.
     */
    int uploadRetryCount;
    /**
     * Confirm failures across the whole upload; this class never resets it, so it caps confirm
     * attempts at three.
     */
    int confirmRetryCount;
    /**
     * Optional value passed to the confirm call as returnForm; it is left out of the parameters
     * when null.
     */
    private String returnForm;
    private boolean confirmEnabled;
    /**
     * Receives onConfirmed with the confirmed key, and onConfirmFailed both when puts give up and
     * when confirms give up.
     */
    UploadListener listener;

    OssUploadCallback(ImageUploader uploadTask, String returnForm,
                      UploadListener listener,boolean confirmEnabled) {
        this.uploadTask = uploadTask;
        this.uploadRetryCount = 0;
        this.confirmRetryCount=0;
        this.returnForm = returnForm;
        this.listener = listener;
        this.confirmEnabled = confirmEnabled;
    }

    /**
     * Counts the failure and re-sends until three puts have failed. Example: the first and second
     * failures raise the counter to 1 and 2 and re-send; the third makes it 3 and takes the
     * give-up branch.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

        AppLogger.error(ImageUploader.TAG, "upload file fail. uploadTimes:" + uploadRetryCount);
         // Incremented before the check, so the counter equals the number of failed attempts when
         // it is compared.
         uploadRetryCount++;
        if (uploadRetryCount < 3) {
            // Without a client or a request nothing is re-sent, and no listener call is made on
            // this path.
            if (uploadTask.ossClient != null && uploadTask.uploadRequest != null) {
                uploadTask.ossClient.asyncPutObject(uploadTask.uploadRequest, uploadTask.ossCallback);
            }
        } else {
            // The size is only used in the report; a missing request reports 0 bytes.
            long fileSizeByte  =   uploadTask.uploadRequest==null?0:FileUtil.getFileLength(uploadTask.uploadRequest);
            String getNetworkStatusName = ConstellationUtils.getNetworkStatusName();
            // The listener hears of the failure before any logging, whichever exception is
            // present.
            listener.onConfirmFailed(uploadTask.fileName, clientException, serviceException);
            // With no file name the branches below are skipped and only the generic report at the
            // end is written.
            if (uploadTask.fileName != null) {
                // Reports carry the network type, carrier and file size next to the exception
                // message.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    AppLogger.error(ImageUploader.TAG, "upload image or file LOCAL_EXCEPTION: " + uploadTask.fileName +
                            " error message:" + clientException.getMessage()+ " upLoadType:" + uploadTask.uploadType
                    + " signature:" + uploadTask.signature+" getNetworkType:"+getNetworkStatusName
                    + ", retry time:"+uploadRetryCount+" SimOperator"+ConstellationUtils.getCarrierName(WadoApplication.context)+" file length:" + fileSizeByte);
                    AppLogger.reportErrorMessage(WadoApplication.context,"upload image or file LOCAL_EXCEPTION: "+uploadTask.fileName + " error message:" +
                            clientException.getMessage() + " upLoadType:" + uploadTask.uploadType + " signature:" +
                            uploadTask.signature +" getNetworkType:"+getNetworkStatusName+ ", retry time:"+uploadRetryCount +
                            " SimOperator"+ConstellationUtils.getCarrierName(WadoApplication.context)+" file length:"+fileSizeByte);
                    // Returns so that the generic unknown-error report below is not written as
                    // well.
                    return;
                } else if (serviceException != null) {
                    // 服务异常
                    int statusCode = serviceException.getStatusCode();
                    // Status, error code, request id and host id from the server are copied into
                    // both the local log and the remote report.
                    String errorCode = serviceException.getErrorCode();
                    String requestId = serviceException.getRequestId();
                    String hostId = serviceException.getHostId();
                    String rawMessage = serviceException.getRawMessage();
                    String info = serviceException.toString();
                    serviceException.printStackTrace();
                    AppLogger.error(ImageUploader.TAG, "upload image or file OSS_EXCEPTION: " + uploadTask.fileName + " statusCode:" + statusCode
                            + " errorCode:" + errorCode + " requestId:" + requestId + " hostId:" + hostId + " message:" +
                            rawMessage + " info:" + info+" upLoadType:" + uploadTask.signatureRequest.getType()
                            + " signature:" + uploadTask.signature+" getNetworkType:"+getNetworkStatusName+ ", retry time:"+uploadRetryCount+" SimOperator"+ConstellationUtils.getCarrierName(WadoApplication.context)+" file length:" + fileSizeByte);
                    AppLogger.reportErrorMessage(WadoApplication.context,"upload image or file OSS_EXCEPTION: " + uploadTask.fileName + " statusCode:" + statusCode
                            + " errorCode:" + errorCode + " requestId:" + requestId + " hostId:" + hostId + " message:" +
                            rawMessage + " info:" + info+" upLoadType:" + uploadTask.signatureRequest.getType() +
                            " signature:" + uploadTask.signature+" getNetworkType:"+getNetworkStatusName+ ", retry time:"+uploadRetryCount+
                            " SimOperator"+ConstellationUtils.getCarrierName(WadoApplication.context) +" file length:" + fileSizeByte);
                    // Returns so that the generic unknown-error report below is not written as
                    // well.
                    return;
                } else {
                    // Neither exception is present; this branch does not return, so the generic
                    // report below is also written.
                    AppLogger.error(ImageUploader.TAG, "upload fail, the client and server exception is null, uploadFileName:" + uploadTask.fileName +
                            " upLoadType:" + uploadTask.signatureRequest.getType()
                           + " signature:" + uploadTask.signature+" getNetworkType:"+getNetworkStatusName+ ", retry time:"+uploadRetryCount+" SimOperator"+ConstellationUtils.getCarrierName(WadoApplication.context)+" file length:" + fileSizeByte);
                    AppLogger.reportErrorMessage(WadoApplication.context,"upload fail, the client and server exception is null, uploadFileName:" + uploadTask.fileName +
                            " upLoadType:" + uploadTask.signatureRequest.getType()
                            + " signature:" + uploadTask.signature+" getNetworkType:"+getNetworkStatusName+ ", retry time:"+uploadRetryCount+" SimOperator"+ConstellationUtils.getCarrierName(WadoApplication.context)+" file length:" + fileSizeByte);
                }
            }
            // Reached when the file name is null, or when both exceptions are null.
            AppLogger.error(ImageUploader.TAG, "upload file fail, and the file or ossException is null, unkown error. retry time:"+uploadRetryCount);
            AppLogger.reportErrorMessage(WadoApplication.context,"upload file fail, and the file or ossException is null, unkown error. retry time:"+uploadRetryCount);
        }
    }

    /**
     * Runs after the object is stored. It builds the confirm parameters from the task and sends
     * the confirm request; that request's callback chooses between onConfirmed, onConfirmFailed
     * and a full re-upload.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        AppLogger.info(ImageUploader.TAG, "ossRequest: " + request + ", resourceID:" + result.getRequestId()
                + ", resourceHeader:" + result.getResponseHeader());
        AppLogger.info(ImageUploader.TAG, "upload to oss success, start confirming...");
        // The confirm parameters always hold type and fileNames; returnForm is added only when it
        // is set.
        Map<String, String> params = new HashMap<>();
        params.put("type", uploadTask.uploadType);
        params.put("fileNames", uploadTask.fileName);
        if(returnForm!=null)
        params.put("returnForm",returnForm);
        // 上传成功后，自动进行confirm的操作
        RestServiceFactory.createService(ConfirmUploadService.class).confirmUpload(params, new Callback<List<String>>() {
            // Success path only: an empty list, or a null or empty first entry, counts as a failed
            // confirm; otherwise the first entry is the key passed to onConfirmed.
            public void handleConfirmResult(List<String> returnImage, Response response) {
                if (returnImage.size() == 0) {
                    listener.onConfirmFailed(uploadTask.fileName, new ClientException("upload confirm failed",
                            new Exception("upload confirm failed")), null);
                    AppLogger.reportErrorMessage(WadoApplication.context, "confirm upload image or file" + " name:" + uploadTask.fileName
                            + " failure:image or file is too big");
                    return;
                }
                // Only the first element is checked and used; any later elements are ignored.
                if (returnImage.get(0) == null || returnImage.get(0).equals("")) {
                    listener.onConfirmFailed(uploadTask.fileName, new ClientException("upload confirm failed",
                            new Exception("upload confirm failed")), null);
                    AppLogger.reportErrorMessage(WadoApplication.context, "confirm upload image or file" + " name:" + uploadTask
                            .fileName + "failure: image" + returnImage.get(0));
                    return;
                }
                listener.onConfirmed(returnImage.get(0));
            }

            @Override
            public void failure(RetrofitError error) {
                //confirm 失败，自动进行重试处理
                confirmRetryCount++;
                // Every failed confirm is reported remotely, including the final one.
                AppLogger.reportErrorMessage(WadoApplication.context,"confirm upload image or file" + " failure:"
                        + RestServiceFactory.describeError(error) + " params:" + params);
                if(confirmRetryCount<3) {
                    // A re-upload restarts the put from scratch, so its own three-attempt budget
                    // is reset and the next onSuccess sends another confirm. Example: the first
                    // and second confirm failures each re-put; the third makes the counter 3 and
                    // gives up.
                    uploadRetryCount = 0;
                    if(uploadTask.ossClient!=null&&uploadTask. uploadRequest!=null) {
                        uploadTask.ossClient.asyncPutObject(uploadTask.uploadRequest, uploadTask.ossCallback);
                    }
                } else {
                    // After three failed confirms, the Retrofit error becomes the cause of the
                    // reported ClientException, and the service-exception argument stays null.
                    listener.onConfirmFailed(uploadTask.fileName, new ClientException("confirm upload image or " +
                            "file failure", error), null);
                }
            }

            @Override
            public void success(List<String> returnImage, Response response) {
                // Hands the returned list to handleConfirmResult for its checks.
                handleConfirmResult(returnImage, response);
            }
        });
    }


}
