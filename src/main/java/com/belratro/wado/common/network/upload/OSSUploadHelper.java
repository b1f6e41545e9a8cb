/*
 * Uploads a file, a byte array or a bitmap to an OSS bucket under a generated object key, then
 * asks the server to confirm the upload. A factory builds the key from the upload type and the
 * current user. It also creates an OSS client whose signer fetches each request signature from the
 * server and blocks the signing thread until the Retrofit callback answers. Asynchronous uploads
 * store the request and a ConfirmTask on the helper so that task can send them again, while
 * uploadSync does the put and the confirm on the calling thread. Each helper holds a single key,
 * so repeated uploads with one helper reuse the same object name.
 */
package com.belratro.wado.common.network.upload;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.GetSignatureBean;
import com.belratro.wado.model.rest.ApiConstants;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.ConfirmUploadService;
import com.belratro.wado.model.rest.service.GetUploadSignatureService;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OSSUploadHelper {
    static final String TAG = OSSUploadHelper.class.getSimpleName();

    /**
     * Object key built once in init; every upload method of this helper writes to this key.
     */
    String fileName;
    String uploadType;
    String bucket;
    OSS ossClient;
    /**
     * Last signature fetched for signing. SignatureCallback writes it ("" after a failed fetch),
     * and fetchSignature returns it once woken.
     */
    String signature;
    /**
     * Body of the most recent signature request; its type also appears in failure logs.
     */
    GetSignatureBean signatureBean;
    /**
     * Shared with ConfirmTask together with confirmTask below: retries of a put or a confirm read
     * both fields again, so each asynchronous upload sets them before starting the put.
     */
    PutObjectRequest request;
    OSSUploadHelper$ConfirmTask confirmTask;
    private OSSCredentialProvider credentialProvider;
    private OSSProgressCallback progressCallback;

    /**
     * Guarded by this object's monitor: signalSignature sets it, and awaitSignature clears it and
     * waits on it.
     */
    private boolean mSignatureFetchReady = false;
    /**
     * Read only for topicCover keys; setSize must store them before init builds the key.
     */
    private int width,height;

    /**
     * Picks the bucket: "videoAuth" goes to the file bucket and every other type to the image
     * bucket. A null type throws a NullPointerException here.
     */
    private OSSUploadHelper(String uploadType) {
        if (uploadType.equals("videoAuth")){
            this.bucket = ApiConstants.fileCacheName;
        }else{
            this.bucket = ApiConstants.imageCacheName;
        }

    }

    /**
     * Must run before init, because buildFileName reads width and height; createWithSize calls it
     * first for that reason.
     */
    private OSSUploadHelper setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Passes no event id and no flags, so a topicCover key made here records the size as 0-0.
     */
    public static OSSUploadHelper create(String uploadType) {
        return new OSSUploadHelper(uploadType).init(uploadType, 0, 0, GlobalUserInfo.getUserInfo().getUserInfoId());
    }

    /**
     * The only factory that passes flags and a size, and only topicCover keys use either.
     */
    public static OSSUploadHelper createWithSize(String uploadType, int flag, int width, int height) {
        return new OSSUploadHelper(uploadType).setSize(width, height).init(uploadType, 0L, flag, GlobalUserInfo.getUserInfo().getUserInfoId());
    }

    /**
     * The event id goes into eventPhoto keys and into the signature request when it is greater
     * than 0.
     */
    public static OSSUploadHelper createForEvent(String uploadType, long eventId) {
        return new OSSUploadHelper(uploadType).init(uploadType, eventId, 0, GlobalUserInfo.getUserInfo().getUserInfoId());
    }

    /**
     * The key is built from the arguments and the stored size, and the OSS client is created last
     * with a signer that holds this helper, so signing can reach fetchSignature.
     */
    private OSSUploadHelper init(String uploadType, long eventId, int flags, long userInfoId) {
        this.uploadType = uploadType;
        this.fileName = buildFileName(uploadType, eventId, flags, userInfoId);

        this.credentialProvider = new ContentSigner(this, uploadType, eventId);

        ossClient = new OSSClient(WadoApplication.context, ApiConstants.ossEndpoint, credentialProvider);
        return this;
    }

    /**
     * Lets ContentSigner reach the private fetchSignature.
     */
    static String requestSignature(OSSUploadHelper helper, String content, String uploadType, long eventId) {
        return helper.fetchSignature(content, uploadType, eventId);
    }

    // Keeps the upload signature out of log output.
    static String maskSignature(String value) {
        // Null and empty values print as "null" and "", so logs still show a missing signature;
        // any other value becomes "***".
        if (value == null || value.isEmpty()) {
            return String.valueOf(value);
        }
        return "***";
    }

    /**
     * Called through ContentSigner when the OSS client signs a request. It sends the string to
     * sign to the server, waits on this helper's monitor until SignatureCallback stores a result
     * and signals, then returns that result. The monitor is held from before the request is sent,
     * so the signal cannot land before the wait begins. The callback must be delivered on a thread
     * other than the waiting one, or the wait never ends.
     */
    private synchronized String fetchSignature(final String content, final String uploadType, final long eventId) {
        signatureBean = new GetSignatureBean();
        signatureBean.setContentToSign(content);
        signatureBean.setType(uploadType);
        // Sent only when positive, so keys from create and createWithSize, which pass 0, carry no
        // event id.
        if (eventId > 0)
            signatureBean.setEventId(eventId+"");

        RestHelper.createService(GetUploadSignatureService.class)
                .getSignature(signatureBean, new SignatureCallback(this, content, uploadType, eventId));

        // Blocks until the signature callback has answered.
        awaitSignature();

        return signature;
    }


    /**
     * Every key starts with "U<userId>/", followed by a type-specific name stamped with the
     * current time in milliseconds. For userInfoId 42 and eventId 7, "eventPhoto" gives
     * "U42/E7_U42_<millis>.webp". A type not listed here yields an empty key.
     */
    private String buildFileName(final String uploadType, final long eventId, final int flags, final long userInfoId) {
        StringBuilder sb = new StringBuilder("");
        if ("avatar".equals(uploadType)) {
            sb.append("U")
                    .append(userInfoId)
                    .append("/")
                    .append("AVATAR")
                    .append('_')
                    .append(userInfoId)
                    .append('_')
                    .append(System.currentTimeMillis())
                    .append(".webp");
        }else if ("background".equals(uploadType)) {
            sb.append("U")
                    .append(userInfoId)
                    .append("/")
                    .append("BG")
                    .append('_')
                    .append(userInfoId)
                    .append('_')
                    .append(System.currentTimeMillis())
                    .append(".webp");
        }else if ("userPhoto".equals(uploadType)) {
            sb.append("U")
                    .append(userInfoId)
                    .append("/")
                    .append('U')
                    .append(userInfoId)
                    .append('_')
                    .append(System.currentTimeMillis())
                    .append(".webp");
        }  else if ("eventPhoto".equals(uploadType)) {
            sb.append("U")
                    .append(userInfoId)
                    .append("/")
                    .append('E')
                    .append(eventId)
                    .append('_')
                    .append('U')
                    .append(userInfoId)
                    .append('_')
                    .append(System.currentTimeMillis())
                    .append(".webp");
        } else if ("photoAuth".equals(uploadType)) {
            sb.append("U")
                    .append(userInfoId)
                    .append("/")
                    .append("PHOTOAUTH")
                    .append('_')
                    .append(userInfoId)
                    .append('_')
                    .append(System.currentTimeMillis())
                    .append(".webp");
        } else if ("videoAuth".equals(uploadType)) {
            // The only type given an ".mp4" key; it also goes to the file bucket picked in the
            // constructor.
            sb.append("U")
                    .append(userInfoId)
                    .append("/")
                    .append("VIDEO")
                    .append('_')
                    .append(userInfoId)
                    .append('_')
                    .append(System.currentTimeMillis())
                    .append(".mp4");

        }
        else if ("topicCover".equals(uploadType)) {
            sb.append("U")
                    .append(userInfoId)
                    .append("/")
                    .append("TOPIC").append("_")
                    .append("U").append(userInfoId)
                    .append("_")
                    .append(System.currentTimeMillis());

            // Bit 8 adds "_ANIMATED", and "_TGIF" follows unless bit 4 is also set. With flags 8,
            // width 640 and height 480 the key ends "_ANIMATED_TGIF_640-480wh.webp"; flags 12
            // gives "_ANIMATED_640-480wh.webp"; flags 0 gives "_640-480wh.webp".
            if (((flags & 8) == 8)) {
                sb.append("_ANIMATED");
                if (((flags & 4) != 4)) {
                    sb.append("_TGIF");
                }
            }

            sb.append("_")
                    .append(width)
                    .append("-")
                    .append(height)
                    .append("wh")
                    .append(".webp");
        } else if ("eventCover".equals(uploadType)) {
            sb.append("U")
                    .append(userInfoId)
                    .append("/")
                    .append("ECOVER").append("_")
                    .append("U").append(userInfoId)
                    .append("_")
                    .append(System.currentTimeMillis())
                    .append(".jpg");

        } else if ("topicReply".equals(uploadType)) {
            sb.append("U")
                    .append(userInfoId)
                    .append("/")
                    .append("TREPLY").append("_")
                    .append("U").append(userInfoId)
                    .append("_")
                    .append(System.currentTimeMillis())
                    .append(".jpg");

        }

        return sb.toString();
    }

    /**
     * The loop rechecks the flag, so a spurious wakeup cannot end the wait early, and an
     * InterruptedException is swallowed and the wait resumes. Clearing the flag first drops a true
     * value left from an earlier fetch.
     */
    private synchronized void awaitSignature() {
        mSignatureFetchReady = false;
        while (!mSignatureFetchReady) {
            try {
                wait();
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * The flag is set before notify, so the woken thread's loop exits; notify wakes a single
     * waiting thread.
     */
    final synchronized void signalSignature() {
        mSignatureFetchReady = true;
        notify();
    }

    /**
     * Only uploadSync attaches this callback; the asynchronous upload methods do not.
     */
    public OSSUploadHelper setProgressCallback(OSSProgressCallback callback) {
        this.progressCallback = callback;
        return this;
    }

    /**
     * Blocking upload plus confirm: putObject and confirmUploadSync both run on the calling
     * thread. Returns the first confirm result, or "" for an empty or blank result and for any
     * client, service or Retrofit error. It does not set the request and confirmTask fields, so
     * nothing is retried.
     */
    public String uploadSync(String filePath,String returnForm) {
        String httpUrl = "";
        HashMap<String,String> params = new HashMap<String,String>();
        try {
            PutObjectRequest httpRequest = new PutObjectRequest(bucket, fileName, filePath);
            ObjectMetadata metadata = new ObjectMetadata();
            // This path sends image/webp whatever the file at filePath holds.
            metadata.setContentType("image/webp");
            httpRequest.setMetadata(metadata);
            if (progressCallback != null)
                httpRequest.setProgressCallback(progressCallback);
            PutObjectResult result = ossClient.putObject(httpRequest);
            WDLog.debug("ETag", result.getETag());
            WDLog.debug("RequestId", result.getRequestId());
            params.put("type", uploadType);
            params.put("fileNames", fileName);
            if (returnForm!=null) {
                params.put("returnForm", returnForm);
            }
            List<String> results = RestHelper.createService(ConfirmUploadService.class).confirmUploadSync(params);
            // A null list, an empty list, and a null or empty first element all count as a failed
            // confirm.
            if (results == null || results.size() == 0 || results.get(0) == null || results.get(0).equals("")) {
                WDLog.record(WadoApplication.context, "sync confirm upload image or file fail, confirm result is null, params:" + params + ", result:" + results);
                WDLog.error(TAG,"sync confirm upload image or file fail, confirm result is null, params:" + params + ", result:" + results);
                httpUrl = "";
            } else {
                httpUrl = results.get(0);
            }
        } catch (ClientException e) {
            e.printStackTrace();
            WDLog.record(WadoApplication.context, "sync upload file[" + filePath + "] fail, mUploadFileName["+ this.fileName+ "], networkType["+ ConstellationUtils.getNetworkStatusName() + "], simOperator["+ ConstellationUtils.getCarrierName(WadoApplication.context) +"]," + "client error message["+e.getMessage()+ "], upLoadType["+uploadType + "], signature["+maskSignature(signature)+"], fileLength[" + FileUtil.getFileLength(request)+"]");
            WDLog.error(TAG,"sync upload file[" + filePath + "] fail, mUploadFileName["+ this.fileName+ "], networkType["+ ConstellationUtils.getNetworkStatusName() + "], simOperator["+ ConstellationUtils.getCarrierName(WadoApplication.context) +"]," + "client error message["+e.getMessage()+ "], upLoadType["+uploadType + "], signature["+maskSignature(signature)+"], fileLength[" + FileUtil.getFileLength(request)+"]");
            httpUrl = "";
        } catch (ServiceException e) {
            // 服务异常
            WDLog.record(WadoApplication.context, "sync upload file[" + filePath + "] fail, mUploadFileName["+ this.fileName+ "], networkType["+ ConstellationUtils.getNetworkStatusName() + "], simOperator["+ ConstellationUtils.getCarrierName(WadoApplication.context) +"], " + "service error message[" + e.getRawMessage() + "], requestId[" + e.getRequestId()
                    + "], errorCode[" + e.getErrorCode()
                    + "], hostId[" + e.getHostId()
                    + "], errorInfo[" + e.toString() + "], upLoadType["+signatureBean.getType() + "], signature["+maskSignature(signature)+"], fileLength[" + FileUtil.getFileLength(request)+"]");

            WDLog.error(TAG,
                    "sync upload file["
                            + filePath
                            + "] fail, mUploadFileName["
                            + this.fileName
                            + "], networkType["
                            + ConstellationUtils.getNetworkStatusName() + "], simOperator["
                            + ConstellationUtils.getCarrierName(WadoApplication.context) + "], "
                            + "service error message[" + e.getRawMessage()
                            + "], requestId[" + e.getRequestId()
                            + "], errorCode[" + e.getErrorCode()
                            + "], hostId[" + e.getHostId()
                            + "], errorInfo[" + e.toString() + "], upLoadType["+signatureBean.getType() + "], signature["+maskSignature(signature)+"], fileLength[" + FileUtil.getFileLength(request)+"]");

            httpUrl = "";
        } catch (RetrofitError e) {
            // Error, such as internet issue
            WDLog.record(WadoApplication.context, "sync confirm upload image or file failure:" + RestHelper.describeError(e) + " params:" + params+", retrofitError:"+e.getMessage(), e);
            WDLog.debug(TAG, "sync confirm upload image or file failure:" + RestHelper.describeError(e) + " params:" + params + ", retrofitError:"+e.getMessage(),e);
            httpUrl = "";
        }

        return httpUrl;
    }

    /**
     * A null or recycled bitmap fails at once with all-null arguments. Otherwise WebpUploadTask
     * encodes the bitmap off the main thread and then starts the put; AsyncTask requires execute()
     * to be called on the main thread.
     */
    public void uploadBitmap(Bitmap bitmap, String returnForm,OSSUploadHelper$OSSUploadCallBack callBack) {
        if (bitmap == null || bitmap.isRecycled()) {
            callBack.onUploadFailure(null, null, null);
            return;
        }

        new WebpUploadTask(this, bitmap, returnForm, callBack).execute();


    }

    /**
     * Stores a fresh ConfirmTask and request on the helper before the put, because retries send
     * exactly these fields again. Unlike the byte and bitmap paths, no content type is set here.
     */
    public void uploadFile(String mPath, String needReturnForm, String returnForm, final OSSUploadHelper$OSSUploadCallBack callBack) {
        confirmTask = new OSSUploadHelper$ConfirmTask(this, returnForm, callBack, true);
        request = new PutObjectRequest(bucket, fileName, mPath);

        ossClient.asyncPutObject(request, confirmTask);
    }

    /**
     * Null or empty data fails at once with null arguments, before any field changes. Otherwise it
     * works like uploadFile, but the body is held in memory and typed image/webp.
     */
    public void uploadBytes(byte[] data, String returnForm, final OSSUploadHelper$OSSUploadCallBack callBack) {
        if (data == null || data.length == 0) {
            callBack.onUploadFailure(null, null, null);
            return;
        }

        confirmTask = new OSSUploadHelper$ConfirmTask(this, returnForm, callBack, true);
        request = new PutObjectRequest(bucket, fileName, data);

        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/webp");
        request.setMetadata(metadata);

        ossClient.asyncPutObject(request, confirmTask);
    }

    /**
     * Credential provider that signs nothing locally: each string to sign goes to the server
     * through requestSignature, and the thread calling signContent blocks until the answer
     * arrives.
     */
    static class ContentSigner extends OSSCustomSignerCredentialProvider {
        final OSSUploadHelper helper;
        final String uploadType;
        final long eventId;

        ContentSigner(OSSUploadHelper helper, String uploadType, long eventId) {
            this.helper = helper;
            this.uploadType = uploadType;
            this.eventId = eventId;
        }

        @Override
        public String signContent(String contentToSign) {
            // A failed fetch gives "" and a missing "signature" entry gives null; either is
            // appended to the fixed prefix as is.
            String token = OSSUploadHelper.requestSignature(this.helper, contentToSign, this.uploadType, this.eventId);
            return "OSS ACCESS_KEY_ID:" + token;
        }
    }

    /**
     * Retrofit callback for the signature request. Its success and failure paths both store a
     * value in helper.signature and then signal, which releases the thread waiting in
     * awaitSignature.
     */
    static class SignatureCallback implements Callback {
        final OSSUploadHelper helper;
        final String content;
        final String uploadType;
        final long eventId;

        SignatureCallback(OSSUploadHelper helper, String content, String uploadType, long eventId) {
            this.helper = helper;
            this.content = content;
            this.uploadType = uploadType;
            this.eventId = eventId;

        }

        @Override
        public void success(Object o, Response response) {
            // The response body is taken to be a string map, with the signature in its "signature"
            // entry.
            this.handleSignatureResponse((HashMap) o, response);
        }

        public void handleSignatureResponse(HashMap<String, String> values, Response response) {
            // Any exception while reading the entry, such as a value that is not a string, leaves
            // "" instead; a missing entry gives null.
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
            // Signals even on failure so the signing thread stops waiting; signContent then gets
            // "".
            this.helper.signalSignature();

        }
    }

    /**
     * Encodes the bitmap to WebP bytes in doInBackground, then starts the put from onPostExecute
     * on the main thread. It installs a fresh ConfirmTask and request on the helper, as
     * uploadBytes does, so retries send the encoded bytes again.
     */
    static class WebpUploadTask extends AsyncTask<Void, Void, byte[]> {
        final OSSUploadHelper helper;
        final Bitmap bitmap;
        final String returnForm;
        final OSSUploadHelper$OSSUploadCallBack callback;

        WebpUploadTask(OSSUploadHelper helper, Bitmap bitmap, String returnForm, OSSUploadHelper$OSSUploadCallBack callback) {
            this.helper = helper;
            this.bitmap = bitmap;
            this.returnForm =returnForm;
            this.callback = callback;
        }

        protected byte[] encodeWebp(Void... params) {
            return WebpUtil.bitmapToWebpBytes(this.bitmap);
        }

        protected void uploadEncoded(byte[] encoded) {
            this.helper.confirmTask = new OSSUploadHelper$ConfirmTask(this.helper, this.returnForm, this.callback, true);
            this.helper.request = new PutObjectRequest(this.helper.bucket, this.helper.fileName, encoded);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("image/webp");
            this.helper.request.setMetadata(metadata);

            this.helper.ossClient.asyncPutObject(this.helper.request, this.helper.confirmTask);
        }

        @Override
        protected byte[] doInBackground(Void... params) {
            return encodeWebp(params);
        }

        @Override
        protected void onPostExecute(byte[] encoded) {
            uploadEncoded(encoded);
        }


    }


}
