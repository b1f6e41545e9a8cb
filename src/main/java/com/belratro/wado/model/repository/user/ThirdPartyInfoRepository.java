/*
 * Fetches, or sends as empty strings, one user's stored third-party profile fields. The field set
 * is chosen from the platform name: qq, sinaWeibo or wechat. fetchThirdPartyInfo asks the server
 * only for the five fields of that platform. uploadThirdPartyKeys sends those five fields with
 * empty values through the same upload service that the binding repository uses. Both methods post
 * their outcome as a ThirdPartyInfoEvent on the main bus.
 */
package com.belratro.wado.model.repository.user;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.ThirdPartyInfoEvent;
import com.belratro.wado.model.models.ThirdPartyInfoBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetThirdPartyInfoService;
import com.belratro.wado.model.rest.service.UploadThirdPartyService;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ThirdPartyInfoRepository implements ThirdPartyInfoSource {

    @Override
    public void fetchThirdPartyInfo(String platform,long guid) {
        // An empty string marks an unknown platform. A null platform throws NullPointerException
        // at the first equals.
        String fields="";
        if (platform.equals("qq")){
            fields = "qqId,qqAvatar,qqNickName,qqGender,qqCity";
        }else if (platform.equals("sinaWeibo")){
            fields = "weiboId,weiboAvatar,weiboNickName,weiboGender,weiboCity";
        }else if (platform.equals("wechat")){
            fields = "wechatId,wechatAvatar,wechatNickName,wechatGender,wechatCity";
        }

        // For an unknown platform no request is made, so nothing is ever posted.
        if (!fields.equals("")){
            RestServiceFactory.createService(GetThirdPartyInfoService.class).get(guid, fields, new Callback() {

                @Override
                public void success(Object o, Response response) {
                    // The raw Callback delivers Object, so this cast throws ClassCastException if
                    // the body is not a ThirdPartyInfoBean.
                    onThirdPartyInfo((ThirdPartyInfoBean) o, response);
                }


                public void onThirdPartyInfo(ThirdPartyInfoBean info, Response response) {
                    BusProvider.getMainBus().post(new ThirdPartyInfoEvent().setThirdPartyInfo(info));
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    BusProvider.getMainBus().post(new ThirdPartyInfoEvent().setError(retrofitError));
                }
            });
        }
    }

    @Override
    public void uploadThirdPartyKeys(final String platform, final String id, long guid) {
        Map<String,String> _params = new HashMap<>();
        // Also adds a key named by the platform string itself, for example "qq" mapped to "". For
        // an unknown platform this is the only entry sent.
        _params.put(platform,"");
        if (platform.equals("qq")){
            _params.put("qqId","");
            _params.put("qqAvatar","");
            _params.put("qqNickName","");
            _params.put("qqGender","");
            _params.put("qqCity","");
        }else if (platform.equals("sinaWeibo")){
            _params.put("weiboId","");
            _params.put("weiboAvatar","");
            _params.put("weiboNickName","");
            _params.put("weiboGender","");
            _params.put("weiboCity","");
        }else if (platform.equals("wechat")){
            _params.put("wechatId","");
            _params.put("wechatAvatar","");
            _params.put("wechatNickName","");
            _params.put("wechatGender","");
            _params.put("wechatCity","");
        }
        UploadThirdPartyService uploadThirdPartyService = RestServiceFactory.createService(UploadThirdPartyService.class);
        uploadThirdPartyService.upload(guid, _params, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // On success the event carries bound=true, the id argument in its refresh-token
                // slot and the platform name in its access-token slot.
                BusProvider.getMainBus().post(new ThirdPartyInfoEvent().setBound(true).setRefreshToken(id).setAccessToken(platform));
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                BusProvider.getMainBus().post(new ThirdPartyInfoEvent().setError(retrofitError));
            }
        });
    }
}
