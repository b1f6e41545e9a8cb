/*
 * Turns a ShareSDK authorization result into a key-value request for the repository, and relays
 * the repository's OptionsEvent replies from the Otto main bus to a KeyValueView. onAuthComplete
 * reads profile fields either from the platform's PlatformDb or from the raw result map. It then
 * picks a third-party id: Wechat's unionid, or the PlatformDb user id for other platforms. When
 * that id is blank it stops in checkAuthResult, which logs what it can diagnose and toasts a
 * failure. The constructor registers on the bus through setView, so detach must be called to
 * unregister; the error and cancel callbacks only toast.
 */
package com.belratro.wado.presenter;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.OptionsEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.repository.user.ThirdPartyBindingRepository;
import com.belratro.wado.model.repository.user.ThirdPartyBindingSource;
import com.belratro.wado.mvp.view.KeyValueView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class ThirdPartyAuthPresenterImpl implements ThirdPartyAuthPresenter {
    private KeyValueView view;
    private Context context;
    private ThirdPartyBindingSource model;

    public ThirdPartyAuthPresenterImpl(KeyValueView view, Context ctx) {
        setView(view);
        model = new ThirdPartyBindingRepository();
        context = ctx;
    }

    /**
     * Treats null, the empty string and the literal text "null" as blank, so a value that was
     * stringified from null also counts as missing.
     */
    private boolean isBlankValue(String value) {
        return value == null || value.equals("") || value.equals("null");
    }

    /**
     * Only reached when no usable third-party id was found. It logs the first matching diagnosis
     * (both sources null, one of them null, or a blank name, id, gender or icon). Whenever a map
     * exists it also logs Wechat's unionid separately, and it always ends by toasting the
     * authorization failure.
     */
    private void checkAuthResult(PlatformDb platformDb, HashMap<String, Object> stringObjectHashMap, String platformName) {
        if (platformDb == null && stringObjectHashMap == null) {
            AppLogger.reportErrorMessage(context,"authentication PlatformDb = null stringObjectHashMap = null platformName ="+platformName);
        } else if (platformDb == null) {
            AppLogger.reportErrorMessage(context,"authentication PlatformDb = null platformName="+platformName);
        }  else if (stringObjectHashMap == null) {
            AppLogger.reportErrorMessage(context,"authentication stringObjectHashMap = null platformName="+platformName);
        } else if (isBlankValue(platformDb.getUserName()) || isBlankValue(platformDb.getUserId())
            || isBlankValue(platformDb.getUserGender()) || isBlankValue(platformDb.getUserIcon()) ) {
            AppLogger.reportErrorMessage(context,"authentication PlatformDb: getUserName="+platformDb.getUserName()+" getUserId="+platformDb.getUserId()
                    +" getUserGender="+platformDb.getUserGender()+" getUserIcon="+platformDb.getUserIcon()
                    +" stringObjectHashMap = "+stringObjectHashMap +" platformName="+platformName);
        }

        if (platformName.equals(Wechat.NAME) && stringObjectHashMap != null) {
            AppLogger.reportErrorMessage(context,"authentication stringObjectHashMap unionid="
                    +stringObjectHashMap.get("unionid")+" platformName="+platformName);
        }

        view.showToast(context.getString(R.string.third_party_authorize_fail));
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void authenticate(long userInfoId, HashMap<String, String> keyVals, Context context) {
        model.uploadThirdParty(userInfoId, keyVals, context);
    }

    public void setView(KeyValueView v) {
        this.view = v;
        BusProvider.getMainBus().register(this);
    }

    /**
     * The success, cached and refresh flags are checked independently, so one event with extras
     * can reach more than one of showValues, showExtras and showValuesAt. Nothing is shown when
     * extras is null or the event carries an error.
     */
    @Subscribe
    public void getAuthentication(OptionsEvent e) {
        if (view != null && view.isActive()) {
            if (e.error != null) {
                view.showToast(e.error.getMessage());
            } else {
                if (e.success && e.extras != null) {
                    view.showValues(e.extras);
                }
                if (e.cached && e.extras != null) {
                    view.showExtras(e.extras);
                }
                if (e.refresh && e.extras != null) {
                    view.showValuesAt(e.extras, e.position);
                }
            }
        }
    }
    @Override
    public void onAuthCancel(Platform platform)  {
        view.showToast(WadoApplication.getInstance().getString(R.string.auth_cancel));
    }

    @Override
    public void onAuthError(Platform platform, Throwable throwable) {
        // A missing Wechat client is detected from the exception's text and reported with the
        // cancel message rather than the generic failure message.
        if(throwable.toString().contains("WechatClientNotExistException")) {
            view.showToast(WadoApplication.getInstance().getString(R.string.auth_cancel));
        } else {
            view.showToast(WadoApplication.getInstance().getString(R.string.authorize_fail));
        }
    }

    @Override
    public void onAuthComplete(final Platform platform, HashMap<String, Object> stringObjectHashMap, final String platformName) {
        // keyVals collects the request fields. "platform" is put here and put again before the
        // fetch, with the same platformName value both times.
        HashMap<String, String> keyVals = new HashMap<String, String>();
        keyVals.put("platform", platformName);

        PlatformDb platformDb = platform.getDb();

        // type is the short platform key handed to fetchThirdParty. location becomes userCity, and
        // it stays empty for any platform not matched below.
        String type = "";
        String location = "";

        if (platform.getName().equals(QQ.NAME)) {
            type = "qq";
            if (stringObjectHashMap != null) {
                // For QQ, the map's city is used, and figureurl_qq_2 is the avatar source before
                // falling back to the PlatformDb icon. With no map at all, the avatar comes from
                // PlatformDb only when PlatformDb exists; otherwise userAvatar is left unset.
                location = stringObjectHashMap.containsKey("city")?stringObjectHashMap.get("city").toString():"";
                String userIcon = "";
                if (stringObjectHashMap.containsKey("figureurl_qq_2")) {
                    userIcon = (String)stringObjectHashMap.get("figureurl_qq_2");
                } else {
                    userIcon = platformDb == null ? "" : platformDb.getUserIcon();
                }
                keyVals.put("userAvatar", userIcon);
            } else {
                if (platformDb != null) {
                    keyVals.put("userAvatar", platformDb.getUserIcon());
                    location = "";
                }
            }
        } else if (platform.getName().equals(Wechat.NAME)) {
            type = "wechat";
            if (stringObjectHashMap != null) {
                location = stringObjectHashMap.containsKey("city")?stringObjectHashMap.get("city").toString():"";
            } else {
                location = "";
            }
            keyVals.put("userAvatar", platformDb == null ? "" : platformDb.getUserIcon());
        } else if (platform.getName().equals(SinaWeibo.NAME)) {
            type = "weibo";
            if (stringObjectHashMap != null) {
                // Weibo's location is split on single spaces and the last token is kept; for
                // example, "Guangdong Shenzhen" yields "Shenzhen".
                if (stringObjectHashMap.containsKey("location") && stringObjectHashMap.get("location").toString().split(" ").length != 0) {
                    int locationCount = stringObjectHashMap.get("location").toString().split(" ").length;
                    location = stringObjectHashMap.get("location").toString().split(" ")[locationCount-1];
                } else {
                    location = "";
                }
            } else {
                location = "";
            }
            keyVals.put("userAvatar", platformDb == null ? "" : platformDb.getUserIcon());
        } else {
            type = "";
            location = "";
        }
        // PlatformDb takes precedence for gender and name, with gender coded "1" for "m" or a null
        // gender and "2" for anything else. When only the map exists, Wechat's integer sex 1, QQ's
        // gender "男" and other platforms' "m" map to "1". Everything else, including a missing
        // key, maps to "2". With neither source, userGender and userName are left out.
        if (platformDb != null) {
            keyVals.put("userGender", platformDb.getUserGender() == null ? "1" :
                    platformDb.getUserGender().equals("m") ? "1" : "2");
            keyVals.put("userName", platformDb.getUserName());
        } else if (stringObjectHashMap != null){
            if (platform.getName().equals(Wechat.NAME)) {
                keyVals.put("userGender", stringObjectHashMap.containsKey("sex") && ((Integer)(stringObjectHashMap.get("sex"))).intValue() == 1 ? "1":"2");
                keyVals.put("userName", stringObjectHashMap.containsKey("nickname") ? (String)stringObjectHashMap.get("nickname") : "");
            } else if (platform.getName().equals(QQ.NAME)) {
                keyVals.put("userGender", stringObjectHashMap.containsKey("gender") && stringObjectHashMap.get("gender").equals("男")? "1":"2");
                keyVals.put("userName", stringObjectHashMap.containsKey("nickname") ? (String)stringObjectHashMap.get("nickname") : "");
            } else {
                keyVals.put("userGender", stringObjectHashMap.containsKey("gender") && stringObjectHashMap.get("gender").equals("m")? "1":"2");
                keyVals.put("userName", stringObjectHashMap.containsKey("screen_name") ? (String)stringObjectHashMap.get("screen_name") : "");
            }
        }

        // Wechat is identified by the map's unionid and every other platform by the PlatformDb
        // user id. A blank id ends the flow here through checkAuthResult, without calling the
        // repository.
        if(platform.getName().equals(Wechat.NAME)) {
            if (stringObjectHashMap == null ||!stringObjectHashMap.containsKey("unionid")
                    || isBlankValue((String)stringObjectHashMap.get("unionid"))) {
                checkAuthResult(platformDb, stringObjectHashMap,  platform.getName());
                return;
            } else {
                keyVals.put("thirdPartyId", (String)stringObjectHashMap.get("unionid"));
            }
        } else {
            if (platformDb == null || isBlankValue(platformDb.getUserId())) {
                checkAuthResult(platformDb, stringObjectHashMap,  platform.getName());
                return;
            } else {
                keyVals.put("thirdPartyId", platformDb.getUserId());
            }
        }

        keyVals.put("isAuthentication", "false");
        keyVals.put("platform", platformName);
        // An empty location is replaced with a fixed default city text before sending.
        keyVals.put("userCity", location.equals("") ? "未知城市" : location);
        // The lower-case MD5 of the raw third-party id is passed to the repository alongside the
        // unhashed id already stored in keyVals.
        String thirdPartyId = ConstellationUtils.encodeMd5Lower(keyVals.get("thirdPartyId"));
        platform.removeAccount(true);
        model.fetchThirdParty(keyVals, type, thirdPartyId);
    }
}
