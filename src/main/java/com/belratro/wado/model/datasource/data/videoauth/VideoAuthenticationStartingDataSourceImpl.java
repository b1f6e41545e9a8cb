/*
 * Uploads a local video file through the upload helper's event variant. The outcome is posted as a
 * VideoAuthenticationStarting event on the main bus, carrying a token on success or the client
 * exception on failure.
 */
package com.belratro.wado.model.datasource.data.videoauth;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.videoauth.VideoAuthenticationStarting;
import com.belratro.wado.common.network.upload.OSSUploadHelper;
import com.belratro.wado.common.network.upload.OSSUploadHelper$OSSUploadCallBack;

public class VideoAuthenticationStartingDataSourceImpl implements VideoAuthenticationStartingDataSource {

    @Override
    public void uploadVideo(String path) {

            // The helper is created for the videoAuth category with 0L as its second argument, and
            // the file is sent with the video/mpeg4 content type and the "original" variant.
            OSSUploadHelper.createForEvent("videoAuth",0L)
                    .uploadFile(path, "video/mpeg4", "original", new OSSUploadHelper$OSSUploadCallBack() {
                        @Override
                        public void onUploadSuccess(String token) {
                            BusProvider.getMainBus().post(new VideoAuthenticationStarting().setToken(token));
                        }

                        @Override
                        public void onUploadFailure(String token, ClientException e, ServiceException e1) {
                            // Only the client exception is posted; the token and the service
                            // exception are not passed on.
                            BusProvider.getMainBus().post(new VideoAuthenticationStarting().setException(e));
                        }
                    });
    }


}
