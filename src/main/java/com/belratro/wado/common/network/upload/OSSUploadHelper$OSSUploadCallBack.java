/*
 * Receives an upload's outcome: the confirmed result string, or the object key and OSS exceptions,
 * any of which may be null.
 */
package com.belratro.wado.common.network.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OSSUploadHelper$OSSUploadCallBack {
    void onUploadSuccess(String imageUrl);

    void onUploadFailure(String uploadFileName,ClientException clientException, ServiceException serviceException);
}
