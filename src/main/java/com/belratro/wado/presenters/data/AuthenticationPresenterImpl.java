/*
 * Turns third-party authorization callbacks into a profile map for the data source, and relays
 * Authentication bus results to the view. onAuthorizeComplete merges fields from the returned
 * user-info map with the platform's PlatformDb. It then needs a usable third-party id: the unionid
 * for WeChat, or the PlatformDb user id for other platforms. Without that id it logs and shows an
 * error instead of calling fetchThirdParty. The constructor registers on the main bus through
 * attachView, and detach clears the view and unregisters. The callbacks call the view without a
 * null check, so they expect it to be attached.
 */
package com.belratro.wado.presenters.data;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.Authentication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.datasource.data.AuthenticationDataSource;
import com.belratro.wado.model.datasource.data.AuthenticationDataSourceImpl;
import com.belratro.wado.views.data.AuthenticationView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class AuthenticationPresenterImpl implements AuthenticationPresenter {
    private AuthenticationView view;
    private AuthenticationDataSource dataSource;
    /**
     * Used for the log writes and the error string in logAuthenticationDetails;
     * submitAuthentication takes its own context instead.
     */
    private Context context;


    public AuthenticationPresenterImpl(AuthenticationView view, Context context) {
        // Registering here means each instance stays subscribed to the main bus until detach is
        // called.
        attachView(view);
        dataSource = new AuthenticationDataSourceImpl();
        this.context=context;
    }


    //记录第三方授权数据缺失的日志并提示错误
    private void logAuthenticationDetails(PlatformDb platformDb, HashMap<String, Object> stringObjectHashMap, String platformName){
        // The missing-source branches and the blank-field branch are exclusive, so at most one of
        // these four logs is written.
        if (platformDb==null&&stringObjectHashMap==null)
        {
            WDLog.log(context,"authentication PlatformDb = null stringObjectHashMap = null platformName ="+platformName);
        }
        else if (platformDb==null)
        {
            WDLog.log(context,"authentication PlatformDb = null platformName="+platformName);
        }
        else if (stringObjectHashMap==null)
        {
            WDLog.log(context,"authentication stringObjectHashMap = null platformName="+platformName);
        }
        else if (isInvalidValue(platformDb.getUserName())||isInvalidValue(platformDb.getUserId())||isInvalidValue(platformDb.getUserGender())||isInvalidValue(platformDb.getUserIcon()))
        {
            WDLog.log(context,"authentication PlatformDb: getUserName="+platformDb.getUserName()+" getUserId="+platformDb.getUserId()+" getUserGender="+platformDb.getUserGender()+" getUserIcon="+platformDb.getUserIcon()+" stringObjectHashMap = "+stringObjectHashMap+" platformName="+platformName);
        }

        // The unionid log is written in addition to the one above whenever the map exists for
        // WeChat.
        if (platformName.equals(Wechat.NAME)&&stringObjectHashMap!=null)
        {
            WDLog.log(context,"authentication stringObjectHashMap unionid="+stringObjectHashMap.get("unionid")+" platformName="+platformName);
        }

        // The error is shown on every call, even when no check above matched and nothing was
        // logged.
        view.showError(context.getString(R.string.three_party_error));
    }

    //判断空或者null
    private boolean isInvalidValue(String value){
        // The literal text "null" also counts as invalid, so a user id of "null" is treated like
        // null or "".
        if (value==null||value.equals("")||value.equals("null")){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void submitAuthentication(long id, HashMap<String, String> data, Context context) {
        // Delegates directly; no view state changes here.
        dataSource.uploadThirdPartyAuth(id, data, context);
    }

    @Override
    public void onAuthorizeCancel(Platform platform) {
        view.showError(WadoApplication.getInstance().getString(R.string.three_party_cancel));
    }

    @Override
    public void onAuthorizeError(Platform platform, Throwable throwable) {
        // Matches on the exception's text, not its type: a WeChat client-missing error shows the
        // cancel message, and any other failure shows the generic reason.
        if(throwable.toString().contains("WechatClientNotExistException")){
            view.showError(WadoApplication.getInstance().getString(R.string.three_party_cancel));
        }else{
            view.showError(WadoApplication.getInstance().getString(R.string.three_party_error_reason));
        }
    }

    @Override
    public void onAuthorizeComplete(Platform platform, HashMap<String, Object> stringObjectHashMap, String nickname) {
        //共同字段
        HashMap<String, String> data = new HashMap<>();
        data.put("platform", nickname);
        // refPlatform and userAvatar stay unset for any platform other than QQ, WeChat or Sina
        // Weibo.
        String refPlatform = "";
        PlatformDb db = platform.getDb();
        String userCity ="";

        if(platform.getName().equals(QQ.NAME)){
            refPlatform = "qq";
            if(stringObjectHashMap!=null){
                userCity = stringObjectHashMap.containsKey("city")?stringObjectHashMap.get("city").toString():"";
                // QQ takes the avatar from the figureurl_qq_2 map entry first, then the PlatformDb
                // icon, then "" when db is null.
                data.put("userAvatar",stringObjectHashMap.containsKey("figureurl_qq_2")?(String)stringObjectHashMap.get("figureurl_qq_2"):db==null?"":db.getUserIcon());
            }else if(db!=null){
                data.put("userAvatar", db.getUserIcon());
            }
        }else if(platform.getName().equals(Wechat.NAME)){
            refPlatform = "wechat";
            if(stringObjectHashMap!=null){
                userCity = stringObjectHashMap.containsKey("city")?stringObjectHashMap.get("city").toString():"";
            }
            data.put("userAvatar", db==null?"":db.getUserIcon());
        }else if(platform.getName().equals(SinaWeibo.NAME)){
            refPlatform = "weibo";
            // The location is split on single spaces and the last piece becomes the city, e.g.
            // "Guangdong Shenzhen" gives "Shenzhen". The length check matters for a value such as
            // " ", whose split is empty and would otherwise index -1.
            if(stringObjectHashMap!=null && stringObjectHashMap.containsKey("location") &&
                    stringObjectHashMap.get("location").toString().split(" ").length!=0 ) {
                userCity = stringObjectHashMap.get("location").toString().split(" ")[stringObjectHashMap.get("location").toString().split(" ").length-1];
            }
            data.put("userAvatar", db==null?"":db.getUserIcon());
        }

        //db为空时从返回的用户信息中取性别和昵称
        if(db!=null){
            // Gender becomes "1" for "m" or a null gender and "2" otherwise; when db exists its
            // name wins over the map.
            data.put("userGender", db.getUserGender()==null?"1":db.getUserGender().equals("m")?"1":"2");
            data.put("userName", db.getUserName());
        }else if(stringObjectHashMap!=null){
            if(platform.getName().equals(Wechat.NAME)){
                // The sex entry is cast to Integer; 1 gives "1", any other value or a missing key
                // gives "2".
                data.put("userGender", stringObjectHashMap.containsKey("sex") && ((Integer) stringObjectHashMap.get("sex")).intValue() == 1 ?"1":"2");
                data.put("userName", stringObjectHashMap.containsKey("nickname") ? (String) stringObjectHashMap.get("nickname") : "");
            }else if(platform.getName().equals(QQ.NAME)){
                // QQ's gender is compared with the character 男 (male).
                data.put("userGender", stringObjectHashMap.containsKey("gender") && stringObjectHashMap.get("gender").equals("男") ?"1":"2");
                data.put("userName", stringObjectHashMap.containsKey("nickname") ? (String) stringObjectHashMap.get("nickname") : "");
            }else{
                // Remaining platforms use "m" for gender and the screen_name key for the name.
                data.put("userGender", stringObjectHashMap.containsKey("gender") && stringObjectHashMap.get("gender").equals("m") ?"1":"2");
                data.put("userName", stringObjectHashMap.containsKey("screen_name") ? (String) stringObjectHashMap.get("screen_name") : "");
            }
        }
        //获取 thirdPartyId
        if (platform.getName().equals(Wechat.NAME)) {
            //微信使用unionid
            if(stringObjectHashMap!=null && stringObjectHashMap.containsKey("unionid")&&!isInvalidValue((String) stringObjectHashMap.get("unionid"))){
                data.put("thirdPartyId", (String) stringObjectHashMap.get("unionid"));
            }else {
                // With no usable unionid, WeChat stops here even if db holds a user id.
                logAuthenticationDetails(db,stringObjectHashMap,platform.getName());
                return;
            }
        }else //其他第三方
        {
            // A null db always ends in logAuthenticationDetails for these platforms.
            if (db != null&&!isInvalidValue(db.getUserId())) {
                data.put("thirdPartyId", db.getUserId());
            } else {
                logAuthenticationDetails(db,stringObjectHashMap,platform.getName());
                return;
            }
        }

        // This path always sends isAuthentication as "false".
        data.put("isAuthentication", "false");
        data.put("platform", nickname);
        // An empty city is replaced by the placeholder 未知城市 (unknown city).
        data.put("userCity", userCity.equals("") ? "未知城市" : userCity);
        // The lowercase MD5 of thirdPartyId is passed to fetchThirdParty as its userId argument.
        String userId =ConstellationUtils.encodeMd5Lower(data.get("thirdPartyId"));
        // Removes the platform's stored account only after all db reads above are done.
        platform.removeAccount(true);
        dataSource.fetchThirdParty(data, refPlatform, userId);
    }

    public void attachView(AuthenticationView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void getAuthentication(Authentication authentication) {
        // Events that arrive after detach, or while the view is inactive, are dropped.
        if (view == null || !view.isActive()) return;
        if (authentication.error != null) {
            view.showError(authentication.error.getMessage());
        } else {
            // The three flags are checked independently, so one event can trigger several view
            // calls, each only when params is non-null.
            if (authentication.authenticated && authentication.params!=null) {
                view.showAuthResult(authentication.params);
            }
            if (authentication.verified && authentication.params!=null) {
                view.showAuthSubmitted(authentication.params);
            }
            if (authentication.cancelled&& authentication.params!=null ) {
                view.showAuthStatus(authentication.params, authentication.code);
            }
        }
    }
}
