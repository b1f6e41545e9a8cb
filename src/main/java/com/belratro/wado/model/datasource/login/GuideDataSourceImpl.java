/*
 * Runs third-party sign-in through ShareSDK and reports outcomes as Guide events on the main bus,
 * not by return value. authorizeThirdParty opens a platform with this object as listener, and
 * onComplete turns the reply into a profile event or a bind-platform event. loginWithPlatform asks
 * CreateToken for a session; a not-registered error leads to registerQq or registerWechat, whose
 * callbacks call loginWithPlatform again. handleLoginResult stores the session, and fetchAvatar
 * with uploadAvatar copy an avatar to OSS before posting a verification event.
 */
package com.belratro.wado.model.datasource.login;

import android.graphics.Bitmap;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.Guide;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.network.upload.OSSUploadHelper;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.LoginReturnBean;
import com.belratro.wado.model.models.QqData;
import com.belratro.wado.model.models.WechatData;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CreateToken;
import com.belratro.wado.model.rest.service.RegisterByQq;
import com.belratro.wado.model.rest.service.RegisterByWechat;
import com.belratro.wado.wxapi.WXEntryActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as both data source and platform listener, so one instance starts authorization and also
 * receives its result.
 */
public class GuideDataSourceImpl implements PlatformActionListener, GuideDataSource {
    private static final String logTag = GuideDataSourceImpl.class.getSimpleName();
    /**
     * Null, an empty string and the literal text "null" all count as missing.
     */
    private boolean isInvalidText(String s) {
        return s == null || s.equals("") || s.equals("null");
    }

    /**
     * Keeps a nickname's StringUtils.getByteLength measure between 1 and 20: below 1 it becomes a
     * fixed default, and above 20 it is cut from the end.
     */
    final String normalizeNickname(String nickname) {
        if (StringUtils.getByteLength(nickname) < 1)
            nickname = "好人";
        while (StringUtils.getByteLength(nickname) > 20) {
            // One char goes per pass with a recheck, e.g. a name measuring 23 shrinks until it
            // measures 20 or less.
            nickname = nickname.substring(0, nickname.length() - 1);
        }
        return nickname;
    }

    /**
     * Encodes the bitmap with WebpUtil and uploads it through the "avatar" OSS helper; each branch
     * ends by posting verification with the chat id and password already in GlobalUserInfo, so the
     * flow continues even without an avatar.
     */
    public void uploadAvatar(Bitmap bitmap) {
        byte[] data = WebpUtil.encodeBitmap(bitmap);

        if (data == null) {
            BusProvider.getMainBus().post(new Guide().setVerification(true, GlobalUserInfo.getUserInfo().getChatId(), GlobalUserInfo.getUserInfo().getPassword()));
        } else {
            // The just-registered mark is written before the upload starts, so it stands whether
            // the upload succeeds or fails.
            WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setJustRegistered(true, GlobalUserInfo.getUserInfo().getUserInfoId());

            OSSUploadHelper.create("avatar").uploadBytes(data, "original", new OSSUploadHelper.OSSUploadCallBack() {
                @Override
                public void onUploadSuccess(String s) {
                    // The returned URL becomes the avatar before the profile is cached, so the
                    // cached copy carries it.
                    GlobalUserInfo.getUserInfo().setAvatarUrl(s);

                    BeanCacheHelper.putBean(GlobalUserInfo.getUserInfo(), "bean_personal_info", -1L);

                    BusProvider.getMainBus().post(new Guide().setVerification(true, GlobalUserInfo.getUserInfo().getChatId(), GlobalUserInfo.getUserInfo().getPassword()));
                }

                @Override
                public void onUploadFailure(String s, ClientException e, ServiceException e1) {
                    BusProvider.getMainBus().post(new Guide().setVerification(true, GlobalUserInfo.getUserInfo().getChatId(), GlobalUserInfo.getUserInfo().getPassword()));
                }
            });
        }
    }

    /**
     * Commits a token response to GlobalUserInfo, the application, BeanCacheHelper and the crash
     * reporter. With justRegistered set, a remember-me event is posted and the profile bean is not
     * cached; otherwise the bean is cached and a verification event is posted. Any exception, e.g.
     * a null user info, becomes an unknown-error step, and writes already made stay.
     */
    public void handleLoginResult(LoginReturnBean returnBean, boolean justRegistered) {
        try {
            String chatId = returnBean.getUserInfo().getChatId();
            GlobalUserInfo.setChatId(chatId);
            GlobalUserInfo.setPassword(returnBean.getUserInfo().getPassword());
            WadoApplication.getInstance().setToken(returnBean.getToken());

            BeanCacheHelper.saveToken(returnBean.getToken());
            BeanCacheHelper.saveChatId(chatId);
            BeanCacheHelper.saveEncodedPassword(returnBean.getUserInfo().getPassword());

            GlobalUserInfo.setUserInfo(returnBean.getUserInfo());

            CrashReport.setUserId(Long.toString(returnBean.getUserInfo().getUserInfoId()));

            if (justRegistered)
                BusProvider.getMainBus().post(new Guide().setRememberMe(true));
            else {
                BeanCacheHelper.putBean(returnBean.getUserInfo(), "bean_personal_info", -1L);
                BusProvider.getMainBus().post(new Guide().setVerification(true, returnBean.getUserInfo().getChatId(),
                        returnBean.getUserInfo().getPassword()));
            }
        } catch (Exception e) {
            WDLog.d(logTag, "handleLoginResult failed: " + e);
            BusProvider.getMainBus().post(new Guide().setGuideStep(R.string.Unknown_Error_Message));
        }
    }

    /**
     * Fetches the decoded avatar through Fresco and passes it to uploadAvatar; a null bitmap or a
     * failed fetch posts verification at once.
     */
    @Override
    public void fetchAvatar(String avatarUrl) {
        ImageRequest request = ImageRequest.fromUri(Uri.parse(avatarUrl));
        DataSource
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, WadoApplication.getInstance());

        // CallerThreadExecutor runs these callbacks on the thread that delivers the result, with
        // no thread switch.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null)
                    uploadAvatar(bitmap);
                else
                    BusProvider.getMainBus().post(new Guide().setVerification(true, GlobalUserInfo.getUserInfo().getChatId(), GlobalUserInfo.getUserInfo().getPassword()));
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                BusProvider.getMainBus().post(new Guide().setVerification(true, GlobalUserInfo.getUserInfo().getChatId(), GlobalUserInfo.getUserInfo().getPassword()));
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * The result arrives later in onComplete, onError or onCancel on this object.
     */
    @Override
    public void authorizeThirdParty(String thirdParty, String s) {
        ShareSDK.initSDK(WadoApplication.getInstance(), false);

        Platform platform = ShareSDK.getPlatform(WadoApplication.getInstance(), thirdParty);

        // An invalid stored authorization is removed before showUser runs.
        if (!platform.isAuthValid())
            platform.removeAccount(true);

        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.showUser(null);

        WXEntryActivity.isSharing = false;
    }

    /**
     * Registers with the openId passed through ConstellationUtils.encodeMd5Lower, then calls
     * loginWithPlatform: after a success with fromRegister true, and after an already-registered
     * error with false.
     */
    public void registerWechat(final String openId, final String accessToken, final String userName) {
        WechatData wechatData = new WechatData(ConstellationUtils.encodeMd5Lower(openId), accessToken, userName);

        RestHelper.createService(RegisterByWechat.class).register(wechatData, new Callback() {
            @Override
            public void failure(RetrofitError retrofitError) {
                // The error is recognised only by exact equality of its message with a string
                // resource.
                if (retrofitError.getMessage().equals(WadoApplication.getInstance().getResources().getString(R.string.LoginAlreadyRegisterErrorMessage))) {
                    loginWithPlatform("wechat", openId, accessToken, userName, false);
                } else {
                    BusProvider.getMainBus().post(new Guide().setError(retrofitError));
                }
            }

            @Override
            public void success(Object o, Response response) {
                loginWithPlatform("wechat", openId, accessToken, userName, true);
            }
        });
    }

    /**
     * Requests a session token, putting the hashed openId under a key built from the type, e.g.
     * "qq" gives "qqId". Success goes to handleLoginResult with fromRegister, a not-registered
     * error starts registration, and any other error posts a Guide error event.
     */
    @Override
    public void loginWithPlatform(final String type, final String openId, final String userName, final String accessToken, final boolean fromRegister) {
        HashMap<String, String> data = new HashMap<>();

        data.put("type", type);
        data.put(type + "Id", ConstellationUtils.encodeMd5Lower(openId));
        data.put("related", "import");

        RestHelper.createService(CreateToken.class).createToken(data, new Callback() {
            public void handleLogin(LoginReturnBean loginReturnBean, Response response) {
                handleLoginResult(loginReturnBean, fromRegister);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // not registered yet
                if (retrofitError.getMessage().equals(WadoApplication.getInstance().getResources().getString(R.string.LoginNotRegisterErrorMessage))) {
                    String nickname = normalizeNickname(userName);

                    // Only the literal type "qq" selects registerQq; every other type goes to
                    // registerWechat.
                    if (type.equals("qq"))
                        registerQq(openId, nickname, accessToken);
                    else
                        registerWechat(openId, nickname, accessToken);
                } else {
                    BusProvider.getMainBus().post(new Guide().setError(retrofitError));
                }
            }

            @Override
            public void success(Object o, Response response) {
                handleLogin((LoginReturnBean) o, response);
            }
        });
    }

    /**
     * Same flow as registerWechat, using the QQ service and the type "qq".
     */
    public void registerQq(final String openId, final String accessToken, final String userName) {
        QqData qqData = new QqData(ConstellationUtils.encodeMd5Lower(openId), accessToken, userName);

        RestHelper.createService(RegisterByQq.class).register(qqData, new Callback() {
            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getMessage().equals(WadoApplication.getInstance().getResources().getString(R.string.LoginAlreadyRegisterErrorMessage))) {
                    loginWithPlatform("qq", openId, accessToken, userName, false);
                } else {
                    BusProvider.getMainBus().post(new Guide().setError(retrofitError));
                }
            }

            @Override
            public void success(Object o, Response response) {
                loginWithPlatform("qq", openId, accessToken, userName, true);
            }
        });
    }

    /**
     * Posts no Guide event; it only logs and removes the platform account.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        WDLog.d(logTag, "GuideDataSourceImpl onCancel");

        platform.removeAccount(true);
    }

    /**
     * Builds one Guide event from the platform reply. Gender and name come from PlatformDb when
     * present and from the map otherwise, and the city comes only from the map. The avatar comes
     * from figureurl_qq_2 for QQ when present, else from PlatformDb, and stays empty for platforms
     * other than QQ and WeChat. WeChat needs a valid unionid and other platforms a valid
     * PlatformDb user id; without one a bindPlatform event is posted and the method returns before
     * removing the account.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        PlatformDb userDb = platform.getDb();

        String platformType = "";
        String avatarUrl = "";
        String origin = "";
        String gender = "";
        String name = "";
        String thirdPartyUserId = "";

        if (platform.getName().equals(QQ.NAME)) {
            platformType = QQ.NAME;

            if (hashMap != null) {
                if (hashMap.containsKey("city"))
                    origin = hashMap.get("city").toString();
                if (hashMap.containsKey("figureurl_qq_2"))
                    avatarUrl = (String) hashMap.get("figureurl_qq_2");
                else
                    avatarUrl = userDb == null ? "" : userDb.getUserIcon();
            } else {
                avatarUrl = userDb == null ? "" : userDb.getUserIcon();
            }

        } else if (platform.getName().equals(Wechat.NAME)) {
            platformType = Wechat.NAME;
            if (hashMap != null) {
                if (hashMap.containsKey("city")) {
                    origin = hashMap.get("city").toString();
                }
            }
            avatarUrl = userDb == null ? "" : userDb.getUserIcon();
        }

        // Retrieve gender and name
        if (userDb != null) {
            // A PlatformDb gender of "m" or null gives "1"; any other value, e.g. "f", gives "2".
            gender = userDb.getUserGender() == null ? "1" : (userDb.getUserGender().equals("m") ? "1" : "2");
            name = userDb.getUserName();
        } else if (hashMap != null) {
            if (platform.getName().equals(Wechat.NAME)) {
                // An Integer sex of 1 gives "1"; any other number or a missing key gives "2".
                gender = hashMap.containsKey("sex") ? ((Integer) hashMap.get("sex")).intValue() == 1 ? "1" : "2" : "2";
                name = hashMap.containsKey("nickname") ? (String) hashMap.get("nickname") : "";
            } else if (platform.getName().equals(QQ.NAME)) {
                // A gender matching the fixed text gives "1"; any other value or a missing key
                // gives "2".
                gender = hashMap.containsKey("gender") ? (hashMap.get("gender").equals("男") ? "1" : "2") : "2";
                name = hashMap.containsKey("nickname") ? (String) hashMap.get("nickname") : "";
            }
        }

        // Failing the id check discards the gathered fields and instead posts the raw PlatformDb
        // and map for binding.
        if (platform.getName().equals(Wechat.NAME)) {
            if (hashMap != null && hashMap.containsKey("unionid") && !isInvalidText((String) hashMap.get("unionid")))
                thirdPartyUserId = (String) hashMap.get("unionid");
            else {
                BusProvider.getMainBus().post(new Guide().bindPlatform(userDb, hashMap, platform.getName()));
                return;
            }
        } else {
            if (userDb == null || isInvalidText(userDb.getUserId())) {
                BusProvider.getMainBus().post(new Guide().bindPlatform(userDb, hashMap, platform.getName()));
                return;
            } else
                thirdPartyUserId = userDb.getUserId();
        }

        if (origin.equals(""))
            origin = "未知城市";

        BusProvider.getMainBus().post(new Guide().setProfile(platformType, name, thirdPartyUserId, origin, gender, avatarUrl));

        platform.removeAccount(true);
    }

    /**
     * A missing WeChat client is detected only by that exception name in the throwable's text;
     * other errors become the unknown-error step. The account is removed either way.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (throwable.toString().contains("WechatClientNotExistException")) {
            BusProvider.getMainBus().post(new Guide().setGuideStep(R.string.wechat_not_found));
        } else {
            BusProvider.getMainBus().post(new Guide().setGuideStep(R.string.Unknown_Error_Message));
        }

        platform.removeAccount(true);
    }
}
