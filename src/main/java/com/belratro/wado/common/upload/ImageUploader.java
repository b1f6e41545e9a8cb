/*
 * Each instance fixes an upload type, a target bucket and one object key at creation, then sends a
 * file path, a bitmap or a byte array through the OSS client. The client signs each request
 * through a custom signer, which blocks the signing thread while a Retrofit call fetches the
 * signature from the backend; the two sides coordinate through this object's monitor with
 * awaitSignature and notifySignatureReady. uploadSync stores the object and then confirms it with
 * the backend on the calling thread, returning the resulting URL. The other upload methods are
 * asynchronous and pass completion to an OssUploadCallback. Because the key and request fields
 * belong to the instance, repeated uploads from one instance target the same key.
 */
package com.belratro.wado.common.upload;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.GetSignatureBean;
import com.belratro.wado.model.rest.ApiConstants;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.ConfirmUploadService;
import com.belratro.wado.model.rest.service.GetUploadSignatureService;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

// Uploads files to OSS, with each request signed by the backend, and confirms the upload with the backend
public class ImageUploader {
    static final String TAG = ImageUploader.class.getSimpleName();
    /**
     * Created in initUpload; the constructor is private, so instances come only from the
     * createUploader factories and always have a client.
     */
    OSS ossClient;
    PutObjectRequest uploadRequest;
    OssUploadCallback ossCallback;
    String uploadType;

    GetSignatureBean signatureRequest;
    private com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider credentialsProvider;
    /**
     * Defaults to 1, which adds no grid suffix. Only topicCover keys use it, and it must be set
     * before initUpload builds the key.
     */
    private int gridCount = 1;
    String bucketName;
    /**
     * Used only in topicCover keys; it stays zero unless the five-argument factory sets it.
     */
    private int width;
    private int height;
    String signature;
    /**
     * Guarded by this object's monitor: cleared by awaitSignature and set by notifySignatureReady.
     */
    private boolean signatureReady = false;
    private com.alibaba.sdk.android.oss.callback.OSSProgressCallback progressCallback;
    /**
     * OSS object key built once by buildFileName; every upload from this instance writes to it.
     */
    String fileName;


    /**
     * videoAuth uploads go to the file bucket and every other type to the image bucket; a null
     * type throws here.
     */
    private ImageUploader(String uploadType) {
        if (uploadType.equals("videoAuth")) {
            this.bucketName = ApiConstants.fileCacheName;
        } else {
            this.bucketName = ApiConstants.imageCacheName;
        }
    }

    // mainly for topic cover upload
    public static ImageUploader createUploader(String uploadType, int flag, int width, int height, int gridCount) {
        // setSize and setGridCount run before initUpload because buildFileName reads width, height
        // and gridCount at the moment the key is made.
        return new ImageUploader(uploadType)
                .setSize(width, height)
                .setGridCount(gridCount)
                .initUpload(uploadType, 0, flag, UserSession.getUserInfo().getUserInfoId());
    }

    /**
     * Uses eventId 0 and flag 0, so only the type, the user id and the current time shape the key;
     * a current user must be available from UserSession.
     */
    public static ImageUploader createUploader(String uploadType) {
        return new ImageUploader(uploadType)
                .initUpload(uploadType, 0, 0, UserSession.getUserInfo().getUserInfoId());
    }

    // for eventPhoto images upload
    public static ImageUploader createUploader(String uploadType, long eventId) {
        // eventId is written into eventPhoto keys and, when positive, sent with each signature
        // request.
        return new ImageUploader(uploadType)
                .initUpload(uploadType, eventId, 0, UserSession.getUserInfo().getUserInfoId());
    }

    private ImageUploader setGridCount(int gridCount) {
        this.gridCount = gridCount;
        return this;
    }

    private ImageUploader setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Builds the object key, then an OSS client whose signer asks the backend for every signature;
     * the client uses 60-second connect and socket timeouts.
     */
    private ImageUploader initUpload(final String uploadType, final long eventId, final int flag, final long userId) {
        this.uploadType = uploadType;
        fileName = buildFileName(uploadType, eventId, flag, userId);
        credentialsProvider = new com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                // Returns the fixed header text, a colon and the backend signature; the call
                // blocks while requestSignature waits.
                return (("OSS YOUR_ACCESS_KEY_ID") + ":" + requestSignature(content, uploadType, eventId));
            }
        };

        com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000);
        conf.setSocketTimeout(60 * 1000);

        ossClient = new OSSClient(WadoApplication.context,
                ApiConstants.ossEndpoint, credentialsProvider, conf);
        return this;
    }

    /**
     * Runs on whatever thread the OSS client signs on. The method holds this object's monitor from
     * before the request is sent until wait() inside awaitSignature releases it. The synchronized
     * notifySignatureReady in the Retrofit callback therefore cannot run before the waiter is
     * ready, and the wake-up is not lost. The event id is sent only when it is positive.
     */
    private synchronized String requestSignature(final String content, final String uploadType, final long eventId) {
        signatureRequest = new GetSignatureBean();
        signatureRequest.setContentToSign(content);
        signatureRequest.setType(uploadType);
        if (eventId > 0) {
            signatureRequest.setEventId(String.valueOf(eventId));
        }
        // 获取oss signature
        RestServiceFactory.createService(GetUploadSignatureService.class).getSignature(signatureRequest, new Callback<HashMap<String, String>>() {
            @Override
            public void success(HashMap<String, String> stringHashMap, Response response) {
                try {
                    // A null response map throws here, and the signature falls back to an empty
                    // string; a missing key leaves the signature null.
                    signature = stringHashMap.get("signature");
                } catch (Exception e) {
                    signature = "";
                }
                AppLogger.info(TAG, "getSignature success, signature: " + signature);
                notifySignatureReady();
            }

            @Override
            public void failure(RetrofitError error) {
                // The waiter is woken even on failure, so signing carries on with an empty
                // signature instead of blocking forever.
                signature = "";
                AppLogger.warn(TAG, "getSignature failed:" + RestServiceFactory.describeError(error) + " content=" + content);
                AppLogger.reportErrorMessage(WadoApplication.context, "getSignature failed:" + RestServiceFactory.describeError(error) + " content:" + content + " uploadType:" + uploadType + " eventId:" + eventId);
                notifySignatureReady();
            }
        });
        this.awaitSignature();
        return signature;
    }

    /**
     * Keys sit under a per-user folder U<userId>/ and include the current time in milliseconds; an
     * unrecognised type yields an empty key.
     */
    private String buildFileName(String uploadType, long eventId, int flag, long userId) {
        StringBuilder uploadFileNameSB = new StringBuilder("");
        if ("avatar".equals(uploadType)) {
            uploadFileNameSB.append("U").append(userId).append("/").append("AVATAR_").append(userId).append('_').append(System.currentTimeMillis()).append(".webp");
        } else if ("background".equals(uploadType)) {
            uploadFileNameSB.append("U").append(userId).append("/").append("BG_").append(userId).append('_').append(System.currentTimeMillis()).append(".webp");
        } else if ("userPhoto".equals(uploadType)) {
            uploadFileNameSB.append("U").append(userId).append("/").append("U").append(userId).append('_').append(System.currentTimeMillis()).append(".webp");
        } else if ("eventPhoto".equals(uploadType)) {
            // With eventId 42 and userId 7, the key is U7/E42_U7_<millis>.webp.
            uploadFileNameSB.append("U").append(userId).append("/").append('E').append(eventId).append('_').append('U').append(userId).append('_').append(System.currentTimeMillis()).append(".webp");
        } else if ("photoAuth".equals(uploadType)) {
            uploadFileNameSB.append("U").append(userId).append("/").append("PHOTOAUTH_").append(userId).append('_').append(System.currentTimeMillis()).append(".webp");
        } else if ("videoAuth".equals(uploadType)) {
            uploadFileNameSB.append("U").append(userId).append("/").append("VIDEO_").append(userId).append('_').append(System.currentTimeMillis()).append(".mp4");
        } else if ("topicCover".equals(uploadType)) {
            // topicPhoto TOPIC_U1234567_1460446065827(_ANIMATED)(_TGIF)_600-400wh(_G4 | _G2).webp
            uploadFileNameSB.append("U").append(userId).append("/").append("TOPIC_U").append(userId)
                    .append("_").append(System.currentTimeMillis());

            // Bit 8 adds _ANIMATED, and _TGIF is added only when bit 4 is clear. For a 600x400
            // cover, flag 12 sets both bits and gives ..._ANIMATED_600-400wh..., while flag 8
            // gives ..._ANIMATED_TGIF_600-400wh....
            if ((flag & 8) == 8) {
                uploadFileNameSB.append("_ANIMATED");
                if ((flag & 4) != 4) {
                    uploadFileNameSB.append("_TGIF");
                }
            }

            uploadFileNameSB.append("_").append(width).append("-").append(height).append("wh");

            // Only grid counts 2 and 4 add a suffix; the default of 1, or any other value, adds
            // none.
            if (gridCount == 2) {
                uploadFileNameSB.append("_G2");
            } else if (gridCount == 4) {
                uploadFileNameSB.append("_G4");
            }
            uploadFileNameSB.append(".webp");
        } else if ("eventCover".equals(uploadType)) {
            // eventCover ECOVER_U1234567_1460446065827.jpg
            uploadFileNameSB.append("U").append(userId).append("/").append("ECOVER_U").append(userId).append("_")
                    .append(System.currentTimeMillis()).append(".jpg");
        } else if ("topicReply".equals(uploadType)) {
            // topicReply TREPLY_U1234567_1460446065827.jpg
            uploadFileNameSB.append("U").append(userId).append("/").append("TREPLY_U").append(userId).append("_")
                    .append(System.currentTimeMillis()).append(".jpg");
        }
        return uploadFileNameSB.toString();
    }

    /**
     * Entered while still holding the monitor taken by requestSignature; wait() releases it so the
     * callback can set the flag. Interrupts are ignored, and the loop keeps waiting until the flag
     * is true.
     */
    private synchronized void awaitSignature() {
        signatureReady = false;
        while (!signatureReady) {
            try {
                wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Synchronized, so the Retrofit callback can only take the monitor once wait() has released
     * it; notify wakes the single waiting signer.
     */
    final synchronized void notifySignatureReady() {
        signatureReady = true;
        notify();
    }


    public ImageUploader setProgressCallback(com.alibaba.sdk.android.oss.callback.OSSProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }

    // This is a synchronous, blocking call.
    public String uploadSync(String fileName, String convertFormat) {
        // Returns an empty string on any failure: an OSS client or service error, a failed confirm
        // call, or a confirm result whose first entry is null or empty. The parameter fileName is
        // the local path, while this.fileName is the object key.
        String imageUrl = "";
        HashMap<String, String> param = new HashMap<>();
        try {
            PutObjectRequest put =
                    new PutObjectRequest(bucketName, this.fileName, fileName);
            ObjectMetadata md = new ObjectMetadata();
            // The content type is always image/webp here, whatever the file actually holds.
            md.setContentType("image/webp");
            put.setMetadata(md);
            if (progressCallback != null) {
                put.setProgressCallback(progressCallback);
            }
            PutObjectResult putResult = ossClient.putObject(put);
            AppLogger.error("ETag", putResult.getETag());
            AppLogger.error("RequestId", putResult.getRequestId());
            // The confirm request carries the type, the object key under fileNames and, when
            // given, convertFormat as returnForm; the first returned string is taken as the URL.
            param.put("type", uploadType);
            param.put("fileNames", this.fileName);
            if (convertFormat != null) {
                param.put("returnForm", convertFormat);
            }
            // confirm to backend
            List<String> results = RestServiceFactory.createService(ConfirmUploadService.class).confirmUploadSync(param);
            if (results != null && results.size() != 0 && results.get(0) != null && !results.get(0).equals("")) {
                imageUrl = results.get(0);
            } else {
                AppLogger.reportErrorMessage(WadoApplication.context, "sync confirm upload image or file fail, confirm result is null, params:" + param + ", result:" + results + ", local file size:" + FileUtil.getFileSize(fileName));
                AppLogger.warn(TAG, "sync confirm upload image or file fail, confirm result is null, params:" + param + ", result:" + results + ", local file size:" + FileUtil.getFileSize(fileName));
            }
        } catch (ClientException e) {
            e.printStackTrace();
            // Client errors log the local path, the key, the network and carrier, the signature
            // and the sizes, then fall through to return an empty URL.
            AppLogger.reportErrorMessage(WadoApplication.context,
                    "sync upload file[" + fileName +
                            "] fail, mUploadFileName[" + this.fileName +
                            "], networkType[" + ConstellationUtils.getNetworkStatusName() +
                            "], simOperator[" + ConstellationUtils.getCarrierName(WadoApplication.context) +
                            "],client error message[" + e.getMessage() +
                            "], upLoadType[" + uploadType +
                            "], signature[" + signature +
                            "], fileLength[" + FileUtil.getFileSize(uploadRequest) +
                            "], local file size:" + FileUtil.getFileSize(fileName));
            AppLogger.warn(TAG,
                    "sync upload file[" + fileName +
                            "] fail, mUploadFileName[" + this.fileName +
                            "], networkType[" + ConstellationUtils.getNetworkStatusName() +
                            "], simOperator[" + ConstellationUtils.getCarrierName(WadoApplication.context) +
                            "],client error message[" + e.getMessage() +
                            "], upLoadType[" + uploadType +
                            "], signature[" + signature +
                            "], fileLength[" + FileUtil.getFileSize(uploadRequest) +
                            "], local file size:" + FileUtil.getFileSize(fileName));
        } catch (ServiceException e) {
            // Service errors additionally log the OSS request id, error code and host id.
            AppLogger.reportErrorMessage(WadoApplication.context,
                    "sync upload file[" + fileName +
                            "] fail, mUploadFileName[" + this.fileName +
                            "], networkType[" + ConstellationUtils.getNetworkStatusName() +
                            "], simOperator[" + ConstellationUtils.getCarrierName(WadoApplication.context) +
                            "], service error message[" + e.getRawMessage() +
                            "], requestId[" + e.getRequestId() +
                            "], errorCode[" + e.getErrorCode() +
                            "], hostId[" + e.getHostId() +
                            "], errorInfo[" + e.toString() +
                            "], upLoadType[" + signatureRequest.getType() +
                            "], signature[" + signature +
                            "], fileLength[" + FileUtil.getFileSize(uploadRequest) +
                            "], local file size:" + FileUtil.getFileSize(fileName));
            AppLogger.warn(TAG,
                    "sync upload file[" + fileName +
                            "] fail, mUploadFileName[" + this.fileName +
                            "], networkType[" + ConstellationUtils.getNetworkStatusName() +
                            "], simOperator[" + ConstellationUtils.getCarrierName(WadoApplication.context) +
                            "], service error message[" + e.getRawMessage() +
                            "], requestId[" + e.getRequestId() +
                            "], errorCode[" + e.getErrorCode() +
                            "], hostId[" + e.getHostId() +
                            "], errorInfo[" + e.toString() +
                            "], upLoadType[" + signatureRequest.getType() +
                            "], signature[" + signature +
                            "], fileLength[" + FileUtil.getFileSize(uploadRequest) +
                            "], local file size:" + FileUtil.getFileSize(fileName));
        } catch (RetrofitError e) {
            AppLogger.reportErrorWithTrace(WadoApplication.context, "sync confirm upload image or file failure:" + RestServiceFactory.describeError(e) + " params:" + param + ", retrofitError:" + e.getMessage(), e);
            AppLogger.error(TAG, "sync confirm upload image or file failure:" + RestServiceFactory.describeError(e) + " params:" + param + ", retrofitError:" + e.getMessage(), e);
        }
        return imageUrl;
    }

    /**
     * A null or recycled bitmap fails at once through onConfirmFailed with null arguments, on the
     * calling thread. Otherwise WebP encoding runs in the AsyncTask background step, and the OSS
     * request is issued from onPostExecute on the main thread, where asyncPutObject uploads
     * without blocking.
     */
    public void uploadBitmap(final Bitmap bitmap, final String objectKey, final UploadListener callback) {

        if (bitmap == null || bitmap.isRecycled()) {
            callback.onConfirmFailed(null, null, null);
            return;
        }

        new AsyncTask<Void, Void, byte[]>() {
            protected byte[] encodeBitmap(Void... params) {
                byte[] array = WebpUtil.bitmapToWebpBytes(bitmap);
                return array;
            }

            protected void uploadEncodedBytes(byte[] mByte) {
                // ossCallback and uploadRequest are instance fields replaced on every upload, so a
                // second upload started before the first finishes overwrites them.
                ossCallback = new OssUploadCallback(ImageUploader.this, objectKey, callback, true);
                uploadRequest =
                        new PutObjectRequest(bucketName, fileName, mByte);
                ObjectMetadata md = new ObjectMetadata();
                md.setContentType("image/webp");
                uploadRequest.setMetadata(md);
                ossClient.asyncPutObject(uploadRequest, ossCallback);
            }

            @Override
            protected byte[] doInBackground(Void... params) {
                return encodeBitmap(params);
            }

            @Override
            protected void onPostExecute(byte[] aVoid) {
                uploadEncodedBytes(aVoid);
            }
        }.execute();
    }

    // Warning: This is an async method. It will not block your main thread
    public void upload(String uploadFileName, String convertFormat, String objectKey, final UploadListener callback) {

        // Unlike the bitmap and byte paths, this request sets no content-type metadata.
        ossCallback = new OssUploadCallback(this, objectKey, callback, true);
        uploadRequest =
                new PutObjectRequest(bucketName, fileName, uploadFileName);
        ossClient.asyncPutObject(uploadRequest, ossCallback);
    }

    /**
     * upload file with byte array
     *
     * @param mByte
     * @param callback
     */
    public void uploadBytes(byte[] mByte, String objectKey, final UploadListener callback) {

        // Null or empty input fails at once through onConfirmFailed with null arguments, without
        // contacting OSS.
        if (mByte == null || mByte.length == 0) {
            callback.onConfirmFailed(null, null, null);
            return;
        }
        ossCallback = new OssUploadCallback(this, objectKey, callback, true);
        uploadRequest = new PutObjectRequest(bucketName, fileName, mByte);
        ObjectMetadata md = new ObjectMetadata();
        md.setContentType("image/webp");
        uploadRequest.setMetadata(md);
        ossClient.asyncPutObject(uploadRequest, ossCallback);
    }
}
