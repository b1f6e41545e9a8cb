/*
 * Finishes the avatar step of registration. When the upload is confirmed, it writes the avatar URL
 * into the session user and the given user, then caches the given user. On either outcome it posts
 * StatusEvent(true) on the main bus.
 */
package com.belratro.wado.model.password;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.StatusEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.upload.UploadListener;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.UserBean;

class AvatarUploadCallback implements UploadListener {
    final RegisterLoader loader;
    final UserBean user;

    AvatarUploadCallback(RegisterLoader loader, UserBean user) {
        this.loader = loader;
        this.user = user;
    }

    @Override
    public void onConfirmed(final String avatarUrl) {
        // Both the session's user info and the passed user get the URL. The passed user is cached
        // under the same key and -1L value that LoginLoader uses for the logged-in user.
        UserSession.getUserInfo().setAvatarUrl(avatarUrl);
        user.setAvatarUrl(avatarUrl);
        BeanCache.putBean(user, "bean_personal_info", -1L);
        BusProvider.getMainBus().post(new StatusEvent(true));
    }

    @Override
    public void onConfirmFailed(String objectKey, ClientException clientExcepion, ServiceException
            serviceException) {
        AppLogger.warn(RegisterLoader.TAG, "OSSException", clientExcepion);
        // Posts the same StatusEvent(true) as on success, so the failure shows only in the log,
        // which records the client exception.
        BusProvider.getMainBus().post(new StatusEvent(true));
    }
}
