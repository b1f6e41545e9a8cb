/*
 * Sends a user's third-party account profile from QQ, Sina Weibo or WeChat to the server, and
 * checks a platform's binding. Every outcome is posted as an OptionsEvent on the main bus instead
 * of being returned. uploadThirdParty maps the generic keys in extras to request fields that carry
 * the platform's prefix, and it passes the third-party id through encodeMd5Lower. For WeChat only,
 * it first maps the city through matchCityName. The result reaches ThirdPartyUploadCallback.
 * fetchThirdParty tells a "not bound" server message apart from other failures.
 */
package com.belratro.wado.model.repository.user;

import android.content.Context;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.OptionsEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetThirdPartyService;
import com.belratro.wado.model.rest.service.UploadThirdPartyService;
import com.belratro.wado.ui.city.SortModel;
import com.belratro.wado.ui.city.CharacterParser;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ThirdPartyBindingRepository implements ThirdPartyBindingSource {

    private static final String LOG_TAG = ThirdPartyBindingRepository.class.getSimpleName();
    /**
     * 匹配城市名称
     * @param cityName 第三方平台返回的城市名称
     * @return 匹配到的城市名称
     */
    private String matchCityName(String cityName,Context context){
        // Compares the lowercased input with the spelling CharacterParser gives for each entry of
        // R.array.city_list, and returns the first entry that matches. For example, if getSpelling
        // of an entry returns "abc" and the input is "ABC", that entry is returned. If nothing
        // matches, or any exception is thrown, the input comes back unchanged. A null cityName
        // throws inside the loop, is swallowed, and returns null.
        try {
            String[] cityArray = context.getResources().getStringArray(R.array.city_list);
            for (String city:cityArray){
                SortModel cityNameNormalizer = new SortModel();
                cityNameNormalizer.setSortLetters(city);
                if (CharacterParser.getInstance().getSpelling(city).equals(cityName.toLowerCase())){
                    // The first match wins; the break stops later entries from replacing it.
                    cityName = city;
                    break;
                }
            }
        }catch (Exception e){
        }
        return cityName;
    }

    @Override
    public void uploadThirdParty(long guid, final HashMap<String,String> extras,Context context) {
        // Holds only the prefixed fields of the chosen platform, and becomes the request body.
        Map<String,String> _params = new HashMap<>();
        // The auth type code: 8 for qq, 2 for sinaWeibo, 4 for wechat. Any other non-null platform
        // runs none of the branches, so type stays 0, _params stays empty and the upload below
        // still runs.
        int type = 0;
        // A missing platform returns before any request, so no event is posted for this call.
        if (extras.get("platform") == null){
            AppLogger.info(LOG_TAG, "unkowned platform.");
            return;
        }else if (extras.get("platform").equals("qq")){
            AppLogger.info(LOG_TAG, "platform : "+extras.get("platform"));
            // Writes the code into the caller's own extras map, which the callback later sends
            // back in its success event.
            extras.put("authType",String.valueOf(8));
            // The raw third-party id is never sent; only the result of encodeMd5Lower goes out.
            _params.put("qqId",ConstellationUtils.encodeMd5Lower(extras.get("thirdPartyId")));
            _params.put("qqAvatar",extras.get("userAvatar"));
            _params.put("qqNickName",extras.get("userName"));
            _params.put("qqGender",extras.get("userGender"));
            _params.put("qqCity",extras.get("userCity"));
            type = 8;
        }else if (extras.get("platform").equals("sinaWeibo")){
            AppLogger.info(LOG_TAG, "platform : "+extras.get("platform"));
            extras.put("authType",String.valueOf(2));
            _params.put("weiboId",ConstellationUtils.encodeMd5Lower(extras.get("thirdPartyId")));
            _params.put("weiboAvatar",extras.get("userAvatar"));
            _params.put("weiboNickName",extras.get("userName"));
            _params.put("weiboGender",extras.get("userGender"));
            _params.put("weiboCity",extras.get("userCity"));
            type = 2;
        }else if (extras.get("platform").equals("wechat")){
            AppLogger.info(LOG_TAG, "platform : "+extras.get("platform"));
            extras.put("authType",String.valueOf(4));
            _params.put("wechatId",ConstellationUtils.encodeMd5Lower(extras.get("thirdPartyId")));
            _params.put("wechatAvatar",extras.get("userAvatar"));
            _params.put("wechatNickName",extras.get("userName"));
            _params.put("wechatGender",extras.get("userGender"));
            // Only WeChat cities are mapped to an entry of the local city list. QQ and Weibo
            // cities are sent as received.
            String cityName = matchCityName(extras.get("userCity"),context);
            _params.put("wechatCity",cityName);
            type = 4;
        }
        UploadThirdPartyService uploadThirdPartyService = RestServiceFactory.createService(UploadThirdPartyService.class);
        // The user id comes from UserSession. The callback carries extras and type, so its success
        // event can report which platform was bound.
        uploadThirdPartyService.upload(UserSession.getUserInfo().getUserInfoId(), _params, new ThirdPartyUploadCallback(this,extras,type));
    }

    @Override
    public void fetchThirdParty(final HashMap<String,String> extras,String platform, String desc) {
        GetThirdPartyService getThirdPartyService = RestServiceFactory.createService(GetThirdPartyService.class);
        getThirdPartyService.getThirdParty(platform, desc, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // Success echoes the caller's extras back, so a subscriber knows which request
                // answered.
                BusProvider.getMainBus().post(new OptionsEvent().setSuccess(true).setExtras(extras));
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                // The error message is compared with the localized user_not_bound string. A match
                // is posted as a cached event with the extras, not as an error.
                if (retrofitError != null && WadoApplication.getInstance().getString(R.string.user_not_bound).equals(retrofitError.getMessage())){
                    BusProvider.getMainBus().post(new OptionsEvent().setCached(true).setExtras(extras));
                } else {
                    AppLogger.info(LOG_TAG, "fetch third party failed: " + (retrofitError != null ? retrofitError.getMessage() : null));
                    // Every other failure, including a null error, posts setError with whatever
                    // arrived.
                    BusProvider.getMainBus().post(new OptionsEvent().setError(retrofitError));
                }
            }
        });
    }
}
