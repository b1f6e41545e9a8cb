package com.belratro.wado.model.fileauth;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.status.NamedExceptionEvent;
import com.belratro.wado.common.network.upload.OSSUploadHelper;
import com.belratro.wado.common.network.upload.OSSUploadHelper$OSSUploadCallBack;

public class VideoUploaderImpl implements VideoUploader {

    @Override
    public void uploadVideo(String path) {
        OSSUploadHelper.createForEvent("videoAuth", 0L).uploadFile(path, "video/mpeg4", "original", new OSSUploadHelper$OSSUploadCallBack() {
            @Override
            public void onUploadSuccess(String token) {
                BusProvider.getMainBus().post(new NamedExceptionEvent().setName(token));
            }

            @Override
            public void onUploadFailure(String fileName, ClientException clientException, ServiceException serviceException) {
                Exception exception = clientException != null ? clientException : serviceException;
                BusProvider.getMainBus().post(new NamedExceptionEvent().setException(exception));
            }
        });
    }
}
