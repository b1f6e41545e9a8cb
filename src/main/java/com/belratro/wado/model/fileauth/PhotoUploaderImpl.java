package com.belratro.wado.model.fileauth;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.status.TextFlagEvent;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.network.upload.OSSUploadHelper;
import com.belratro.wado.common.network.upload.OSSUploadHelper$OSSUploadCallBack;

public class PhotoUploaderImpl implements PhotoUploader {

    @Override
    public void uploadPhoto(String path) {
        byte[] bytes = WebpUtil.fileToWebpBytes(path, true);
        OSSUploadHelper.create("photoAuth").uploadBytes(bytes, "original", new OSSUploadHelper$OSSUploadCallBack() {
            @Override
            public void onUploadSuccess(String url) {
                BusProvider.getMainBus().post(new TextFlagEvent().setTitle(url));
            }

            @Override
            public void onUploadFailure(String fileName, ClientException clientException, ServiceException serviceException) {
                BusProvider.getMainBus().post(new TextFlagEvent().setChecked(true));
            }
        });
    }
}
