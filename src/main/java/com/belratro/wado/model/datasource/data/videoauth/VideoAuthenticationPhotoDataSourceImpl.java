package com.belratro.wado.model.datasource.data.videoauth;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.videoauth.VideoAuthenticationPhoto;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.network.upload.OSSUploadHelper;

public class VideoAuthenticationPhotoDataSourceImpl implements VideoAuthenticationPhotoDataSource {

    @Override
    public void uploadPhoto(String path) {
            byte[] bytes = WebpUtil.compressToWebp(path,true);//压缩图片

            OSSUploadHelper.create("photoAuth")
                    .uploadBytes(bytes, "original", new OSSUploadHelper.OSSUploadCallBack() {
                        @Override
                        public void onUploadSuccess(String path) {
                            BusProvider.getDefaultBus().c(new VideoAuthenticationPhoto().setPhotoPath(path));
                        }

                        @Override
                        public void onUploadFailure(String token, ClientException e, ServiceException e1) {
                            BusProvider.getDefaultBus().c(new VideoAuthenticationPhoto().setUploaded(true));
                        }
                    });
    }


}
