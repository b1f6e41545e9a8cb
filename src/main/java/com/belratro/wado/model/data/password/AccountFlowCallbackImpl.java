package com.belratro.wado.model.data.password;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.ShareEvent;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.network.upload.OSSUploadHelper;
import com.belratro.wado.common.network.upload.OSSUploadHelper$OSSUploadCallBack;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.LoginReturnBean;
import com.belratro.wado.model.models.QqData;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.models.WechatData;
import com.belratro.wado.model.password.AccountFlowCallback;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CreateToken;
import com.belratro.wado.model.rest.service.RegisterByQq;
import com.belratro.wado.model.rest.service.RegisterByWechat;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Login with QQ or Wechat, answered by ShareEvents on the main bus (see AutoLoginPresenter):
 * onBindSuccess authorizes the platform, whose profile comes back as share content;
 * onRegisterData logs in with it (registering first when the server does not know the user);
 * a new user's avatar is uploaded by onError(avatarUrl); the login ends with an action event (chat id, password).
 */
public class AccountFlowCallbackImpl implements AccountFlowCallback, PlatformActionListener {

    /** Authorizes the platform (QQ.NAME or Wechat.NAME) and reads its user profile. */
    @Override
    public void onBindSuccess(String platformName, String platformType) {
        ShareSDK.initSDK(WadoApplication.getInstance(), false);
        Platform platform = ShareSDK.getPlatform(WadoApplication.getInstance(), platformName);
        if (!platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    /** Logs in with the platform id; isNew once the user was just registered. */
    @Override
    public void onRegisterData(final String platform, final String openId, final String token, final String name,
                               final String gender, final String icon, final boolean isNew) {
        HashMap<String, String> data = new HashMap<>();
        data.put("type", platform);
        data.put(platform + "Id", ConstellationUtils.encodeMd5Lower(openId));
        data.put("related", "import");
        RestHelper.createService(CreateToken.class).createToken(data, new Callback<LoginReturnBean>() {
            @Override
            public void success(LoginReturnBean bean, Response response) {
                onLoggedIn(bean, isNew);
            }

            @Override
            public void failure(RetrofitError error) {
                // an unknown platform id is refused like an unknown account (1045)
                if (!isNew && isMessage(error, R.string.error_1045)) {
                    register(platform, openId, token, name, gender, icon);
                } else {
                    BusProvider.getMainBus().post(new ShareEvent().withError(error));
                }
            }
        });
    }

    /** Uploads the avatar of a just registered user, then ends the login. */
    @Override
    public void onError(String avatarUrl) {
        DataSource dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(Uri.parse(avatarUrl)), WadoApplication.getInstance());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                uploadAvatar(bitmap == null ? null : WebpUtil.bitmapToWebpBytes(bitmap));
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                uploadAvatar(null);
            }
        }, CallerThreadExecutor.getInstance());
    }

    private void register(final String platform, final String openId, final String token, final String name,
                          final String gender, final String icon) {
        Callback<Object> registered = new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                onRegisterData(platform, openId, token, name, gender, icon, true);
            }

            @Override
            public void failure(RetrofitError error) {
                if (isMessage(error, R.string.LoginAlreadyRegisterErrorMessage)) {
                    onRegisterData(platform, openId, token, name, gender, icon, false);
                } else {
                    BusProvider.getMainBus().post(new ShareEvent().withError(error));
                }
            }
        };
        String nickname = normalizeNickname(name);
        String platformId = ConstellationUtils.encodeMd5Lower(openId);
        if (platform.equals("qq")) {
            RestHelper.createService(RegisterByQq.class).register(new QqData(platformId, nickname, gender, token), registered);
        } else {
            RestHelper.createService(RegisterByWechat.class).register(new WechatData(platformId, nickname, gender, openId, token), registered);
        }
    }

    private static boolean isMessage(RetrofitError error, int messageRes) {
        return WadoApplication.getInstance().getString(messageRes).equals(error.getMessage());
    }

    /** The server takes nicknames of at most 20 bytes (a Chinese character counts 2). */
    private static String normalizeNickname(String name) {
        if (name == null || name.trim().equals("")) {
            return "好人";
        }
        int width = 0;
        for (int i = 0; i < name.length(); i++) {
            width += name.charAt(i) < 0x80 ? 1 : 2;
            if (width > 20) {
                return name.substring(0, i);
            }
        }
        return name;
    }

    private void onLoggedIn(LoginReturnBean bean, boolean isNew) {
        UserBean user = bean.getUserInfo();
        UserSession.setChatId(user.getChatId());
        UserSession.setPassword(user.getPassword());
        UserSession.setUserInfo(user);
        WadoApplication.getInstance().setToken(bean.getToken());
        BeanCache.putToken(bean.getToken());
        BeanCache.putChatId(user.getChatId());
        BeanCache.putEncodedPassword(user.getPassword());
        BeanCache.putBean(user, "bean_personal_info", -1L);
        if (isNew) {
            WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setJustRegistered(true, user.getUserInfoId());
            BusProvider.getMainBus().post(new ShareEvent().withSilent(true));
        } else {
            postLoggedIn();
        }
    }

    private void uploadAvatar(byte[] avatar) {
        if (avatar == null) {
            postLoggedIn();
            return;
        }
        OSSUploadHelper.create("avatar").uploadBytes(avatar, "original", new OSSUploadHelper$OSSUploadCallBack() {
            @Override
            public void onUploadSuccess(String url) {
                UserSession.getUserInfo().setAvatarUrl(url);
                BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
                postLoggedIn();
            }

            @Override
            public void onUploadFailure(String fileName, ClientException clientException, ServiceException serviceException) {
                postLoggedIn();
            }
        });
    }

    private void postLoggedIn() {
        final UserBean user = UserSession.getUserInfo();
        // the avatar callbacks come on background threads; the main bus takes posts on the main thread only
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getMainBus().post(new ShareEvent().withAction(true, user.getChatId(), user.getPassword()));
            }
        });
    }

    private static void postOnMain(final ShareEvent event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getMainBus().post(event);
            }
        });
    }

    /** The platform profile: QQ as share content, Wechat as share image (with its token); no usable id gives platform data. */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        PlatformDb db = platform.getDb();
        boolean qq = platform.getName().equals(QQ.NAME);
        String city = data != null && data.containsKey("city") ? data.get("city").toString() : "";
        String icon = qq && data != null && data.containsKey("figureurl_qq_2")
                ? (String) data.get("figureurl_qq_2") : db == null ? "" : db.getUserIcon();
        String gender = "2";
        String name = "";
        if (db != null) {
            gender = db.getUserGender() == null || db.getUserGender().equals("m") ? "1" : "2";
            name = db.getUserName();
        } else if (data != null && data.containsKey("nickname")) {
            gender = qq ? ("男".equals(data.get("gender")) ? "1" : "2") : (Integer.valueOf(1).equals(data.get("sex")) ? "1" : "2");
            name = (String) data.get("nickname");
        }
        String openId = qq ? (db == null ? null : db.getUserId()) : (data == null ? null : (String) data.get("unionid"));
        if (openId == null || openId.equals("") || openId.equals("null")) {
            postOnMain(new ShareEvent().withPlatformData(db, data, platform.getName()));
            return;
        }
        if (city.equals("")) {
            city = "未知城市";
        }
        if (qq) {
            postOnMain(new ShareEvent().withShareContent(QQ.NAME, gender, openId, city, icon, icon, name));
        } else {
            postOnMain(new ShareEvent().withShareImage(Wechat.NAME, gender, openId,
                    db == null ? "" : db.getToken(), city, icon, icon, name));
        }
        platform.removeAccount(true);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        postOnMain(new ShareEvent().withType(throwable.toString().contains("WechatClientNotExistException")
                ? R.string.wechat_not_found : R.string.Unknown_Error_Message));
        platform.removeAccount(true);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        platform.removeAccount(true);
    }
}
