/*
 * Converts a local image file to WebP bytes, uploads them through the Alibaba OSS helper, and
 * reports the outcome only by posting a VideoAuthenticationPhoto event on the main bus.
 */
package com.belratro.wado.model.datasource.data.videoauth;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.videoauth.VideoAuthenticationPhoto;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.network.upload.OSSUploadHelper;
import com.belratro.wado.common.network.upload.OSSUploadHelper$OSSUploadCallBack;

public class VideoAuthenticationPhotoDataSourceImpl implements VideoAuthenticationPhotoDataSource {

    /**
     * Nothing is returned, so callers learn the result only by subscribing to the main bus.
     */
    @Override
    public void uploadPhoto(String path) {
            byte[] bytes = WebpUtil.fileToWebpBytes(path,true);//压缩图片

            OSSUploadHelper.create("photoAuth")
                    .uploadBytes(bytes, "original", new OSSUploadHelper$OSSUploadCallBack() {
                        @Override
                        public void onUploadSuccess(String path) {
                            // This path is the callback's parameter, which shadows the local file
                            // path.
                            BusProvider.getMainBus().post(new VideoAuthenticationPhoto().setPhotoPath(path).setUploaded(true));
                        }

                        @Override
                        public void onUploadFailure(String token, ClientException e, ServiceException e1) {
                            // The failure event sets neither a path nor the uploaded flag, and the
                            // token and exceptions are not passed on.
                            BusProvider.getMainBus().post(new VideoAuthenticationPhoto());
                        }
                    });
    }


}
