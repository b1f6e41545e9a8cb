/*
 * Uploads a new avatar image and saves profile changes, reporting both as UploadEvent on the main
 * bus. uploadAvatar converts the file at the given path to WebP bytes and hands them to an
 * ImageUploader created with "avatar". A confirmed upload posts its token. modifyUserInfo sends
 * the given map to ModifyUserService and posts verified=true on success, or the RetrofitError on
 * failure.
 */
package com.belratro.wado.model.repository.user;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.UploadEvent;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.upload.ImageUploader;
import com.belratro.wado.common.upload.UploadListener;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.ModifyUserService;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserProfileUpdateRepository implements UserProfileUpdateSource {

	@Override
	public void uploadAvatar(String compressedPhotoUri) {
		byte[] finalWebpBytes = WebpUtil.fileToWebpBytes(compressedPhotoUri, true);
		// If the conversion yields null, the upload is never started and a ClientException with
		// message "error" is posted instead.
		if (finalWebpBytes == null) {
			BusProvider.getMainBus().post(new UploadEvent().setUploadException(new ClientException("error")));
		} else {
			ImageUploader imageUploader = ImageUploader.createUploader("avatar");
			imageUploader.uploadBytes(finalWebpBytes, "original", new UploadListener() {

				@Override
				public void onConfirmed(String token) {
					BusProvider.getMainBus().post(new UploadEvent().setToken(token));
				}

				@Override
				public void onConfirmFailed(String token, ClientException clientException, ServiceException serviceException) {
					// A service-side failure is wrapped into a ClientException built from its
					// string form, so subscribers only handle one exception type. If both are
					// null, the message is "null".
					BusProvider.getMainBus().post(new UploadEvent().setUploadException(clientException != null ? clientException : new ClientException(String.valueOf(serviceException))));
				}
			});
		}
	}

	@Override
	public void modifyUserInfo(HashMap<String, String> modifyParams, final long guid) {
		ModifyUserService modifyUserService = RestServiceFactory.createService(ModifyUserService.class);
		modifyUserService.modify(guid, modifyParams, new Callback<Object>() {

			@Override
			public void success(Object o, Response response) {
				BusProvider.getMainBus().post(new UploadEvent().setVerified(true));
			}


			@Override
			public void failure(RetrofitError retrofitError) {
				BusProvider.getMainBus().post(new UploadEvent().setError(retrofitError));
			}
		});
	}

}
