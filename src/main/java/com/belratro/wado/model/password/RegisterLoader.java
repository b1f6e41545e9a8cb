/*
 * Registers users by phone and uploads a new user's avatar. register sends the digested password
 * to the register service, and RegisterCallback posts the outcome. onRegisterAvatar marks the user
 * as just registered, then uploads the bitmap, and AvatarUploadCallback finishes the step.
 */
package com.belratro.wado.model.password;

import android.graphics.Bitmap;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.upload.ImageUploader;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.RegisterBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.UserRegisterService;

/**
 * Registers users and uploads their avatars.
 */
public class RegisterLoader implements RegisterApi {
    static final String TAG = RegisterLoader.class.getSimpleName();
    @Override
    public void onRegisterAvatar(UserBean user, Bitmap bitmap) {
        final WadoSharePreferencesHelper helper = WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance());
        // The just-registered flag and the user's id are saved before the upload starts, so the
        // flag stays set whatever the upload outcome.
        helper.setJustRegistered(true, user.getUserInfoId());
        // The bitmap is uploaded through the "avatar" uploader under "original", and the user is
        // handed on so the callback can update it.
        ImageUploader.createUploader("avatar").uploadBitmap(bitmap, "original", new AvatarUploadCallback(this, user));
    }

    @Override
    public void register(String phoneNum, String password, String code, String userName, String gender) {
        final RegisterBean bean = new RegisterBean();
        bean.setPhoneNum(phoneNum);
        bean.setCode(code);
        // Only the digest goes into the request, but RegisterCallback receives the password as
        // typed and puts it in its StatusEvent. loginByPhone digests its own input, so passing it
        // the digest would hash it twice.
        bean.setPassword(EncodeUtils.digestHexUpper(password));
        bean.setUserName(userName);
        bean.setGender(gender);

        final UserRegisterService service = RestServiceFactory.createService(UserRegisterService.class);
        service.register(bean, new RegisterCallback(this, phoneNum, password));
    }
}
