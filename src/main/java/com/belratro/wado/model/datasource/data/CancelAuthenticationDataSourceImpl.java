/*
 * Reads and clears the third-party account fields stored for a user. fetchThirdPartyInfo chooses
 * the comma-separated field list for qq, sinaWeibo or wechat and requests those fields.
 * cancelThirdParty sends the same platform's fields set to empty strings, through the same upload
 * service that linking uses. Both report their results as CancelAuthentication events on the main
 * bus.
 */
package com.belratro.wado.model.datasource.data;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.CancelAuthentication;
import com.belratro.wado.model.models.ThirdPartyInfoBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetThirdPartyInfoService;
import com.belratro.wado.model.rest.service.UploadThirdPartyService;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CancelAuthenticationDataSourceImpl implements CancelAuthenticationDataSource{

    @Override
    public void fetchThirdPartyInfo(String param, long userId) {
        // The query stays empty for an unknown platform; in that case the check below skips the
        // request and posts no event.
        String query = "";
        if (param.equals("qq")) {
            query = "qqId,qqAvatar,qqNickName,qqGender,qqCity";
        }else if (param.equals("sinaWeibo")) {
            query = "weiboId,weiboAvatar,weiboNickName,weiboGender,weiboCity";
        }else if (param.equals("wechat")) {
            query = "wechatId,wechatAvatar,wechatNickName,wechatGender,wechatCity";
        }

        if (!query.equals("")) {
            GetThirdPartyInfoService service = RestHelper.createService(GetThirdPartyInfoService.class);

            Callback<ThirdPartyInfoBean> callback = new Callback<ThirdPartyInfoBean>() {

                // Posts the returned bean as is, even if it is null.
                public void onThirdPartyInfo(ThirdPartyInfoBean bean,Response response){
               		BusProvider.getMainBus().post(new CancelAuthentication().setThirdPartyInfo(bean));
                }

                @Override
                public void failure(RetrofitError error) {
                	BusProvider.getMainBus().post(new CancelAuthentication().setError(error));
                }

                @Override
                public void success(ThirdPartyInfoBean bean,Response response) {
                	onThirdPartyInfo(bean,response);
                }
            };

            service.get(userId,query,callback);
        }
    }

    @Override
    public void cancelThirdParty(final String platform, final String params, long userId) {
        Map<String,String> cancelParams = new HashMap<String,String>();
        // The platform name is also sent as a key with an empty value, for example "qq" mapped to
        // ""; for an unknown platform this is the only entry sent.
        cancelParams.put(platform,"");

        if (platform.equals("qq")) {
	        cancelParams.put("qqId",    		"");
	        cancelParams.put("qqAvatar",        "");
	        cancelParams.put("qqNickName",      "");
	        cancelParams.put("qqGender",        "");
	        cancelParams.put("qqCity",          "");
        }else if (platform.equals("sinaWeibo")) {
        	cancelParams.put("weiboId",    		"");
        	cancelParams.put("weiboAvatar",     "");
        	cancelParams.put("weiboNickName",   "");
        	cancelParams.put("weiboGender",     "");
        	cancelParams.put("weiboCity",       "");
        }else if (platform.equals("wechat")) {
        	cancelParams.put("wechatId",    	"");
        	cancelParams.put("wechatAvatar",    "");
        	cancelParams.put("wechatNickName",  "");
        	cancelParams.put("wechatGender",    "");
        	cancelParams.put("wechatCity",      "");
        }

        UploadThirdPartyService service = RestHelper.createService(UploadThirdPartyService.class);

        // Uses the userId argument directly, unlike linking, which reads the id from
        // GlobalUserInfo.
        service.upload(userId, cancelParams, new Callback<Object>() {

        	@Override
            public void success(Object object, Response response) {
				// params and platform are never sent to the server; they are only echoed back in
				// the success event as reason and remark.
				BusProvider.getMainBus().post(new CancelAuthentication()
										.setSuccess(true)
										.setReason(params)
										.setRemark(platform));
            }

            @Override
            public void failure(RetrofitError error) {
				BusProvider.getMainBus().post(new CancelAuthentication().setError(error));
            }
        });
    }
}
