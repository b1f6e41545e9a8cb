/*
 * Runs profile operations against REST services and an upload helper. Each method starts an
 * asynchronous request and returns at once, and its result arrives later as a PersonalDetails
 * event on the main bus. Loading posts the first returned user, saving posts a saved flag, and an
 * avatar upload posts the stored image path. Failures post either the RetrofitError or an upload
 * exception, so callers must listen on the bus to see any outcome.
 */
package com.belratro.wado.model.datasource.data;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.PersonalDetails;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.network.upload.OSSUploadHelper;
import com.belratro.wado.common.network.upload.OSSUploadHelper$OSSUploadCallBack;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.model.rest.service.ModifyUserService;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PersonalDetailsDataSourceImpl implements PersonalDetailsDataSource {

    @Override
    public void loadDetails(long uid) {
        RestHelper.createService(GetUserDetailsService.class)
                .get(Long.toString(uid), "thirdPartyState", new Callback() {
                    private void onDetailsLoaded(List<UserBean> list, Response response) {
                        // Only the first user is posted. A null or empty list, or a null first
                        // entry, posts nothing at all, so in that case the listener receives no
                        // event.
                        if (list != null && !list.isEmpty() && list.get(0) != null) {
                            BusProvider.getMainBus().post(new PersonalDetails().setUser(list.get(0)));
                        }
                    }

                    @Override
                    public void success(Object o, Response response) {
                        // The untyped body from the raw Callback is cast to a List and treated as
                        // UserBean entries.
                        onDetailsLoaded((List) o, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        BusProvider.getMainBus().post(new PersonalDetails().setError(error));
                    }
                });
    }

    @Override
    public void uploadAvatar(String path) {
            byte[] bytes = WebpUtil.fileToWebpBytes(path,true);//压缩图片
    // A null compression result is reported as a ClientException with the message "error" through
    // the same upload-exception event as a failed upload, so listeners need only one handler.
    if (bytes == null){
        BusProvider.getMainBus().post(new PersonalDetails().setUploadException(new ClientException("error")));
    }else {
            OSSUploadHelper.create("avatar")
            .uploadBytes(bytes, "original", new OSSUploadHelper$OSSUploadCallBack() {
                @Override
                public void onUploadSuccess(String path) {
                    BusProvider.getMainBus().post(new PersonalDetails().setImageUrl(path));
                }

                @Override
                public void onUploadFailure(String s, ClientException e, ServiceException e1) {
                    // The listener always gets a ClientException. It is the client error when
                    // present, or else a new one wrapping the service exception's string form,
                    // which is "null" if both are null.
                    BusProvider.getMainBus().post(new PersonalDetails().setUploadException(e != null ? e : new ClientException(String.valueOf(e1))));
                }
            });
    }
    }

    @Override
    public void saveDetails(HashMap<String, String> userMap, long uid) {
        RestHelper.createService(ModifyUserService.class)
                .modify(uid, userMap, new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        // Success carries only the saved flag; the response body is discarded.
                        BusProvider.getMainBus().post(new PersonalDetails().setSaved(true));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        BusProvider.getMainBus().post(new PersonalDetails().setError(error));
                    }
                });
    }


}
