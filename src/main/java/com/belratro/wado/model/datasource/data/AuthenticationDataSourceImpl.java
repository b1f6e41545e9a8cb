/*
 * Links a third-party account to the logged-in user and checks whether a third-party account is
 * already registered. uploadThirdPartyAuth takes the caller's generic keys (thirdPartyId,
 * userAvatar, userName, userGender, userCity) and renames them to fields prefixed for qq,
 * sinaWeibo or wechat. It hashes the id to lowercase MD5 and uploads the fields; for wechat only,
 * the city first passes through matchCityName. fetchThirdParty turns the server's answer into one
 * of three Authentication events. Every outcome is posted on the main bus as an Authentication
 * event, and the non-error events carry the caller's params map.
 */
package com.belratro.wado.model.datasource.data;

import android.content.Context;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.Authentication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetThirdPartyService;
import com.belratro.wado.model.rest.service.UploadThirdPartyService;
import com.belratro.wado.ui.city.CharacterParser;
import com.belratro.wado.ui.city.SortModel;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthenticationDataSourceImpl implements AuthenticationDataSource{
    private static final String TAG = AuthenticationDataSourceImpl.class.getSimpleName();

    // Maps a spelled-out city name back to the matching entry of the city list, if any.
    private String matchCityName(String cityName, Context context){
        // Compares the spelling of each entry in the city array with the lowercased input and
        // returns the first entry that matches. If nothing matches, or any step throws (a null
        // cityName, for example), the input comes back unchanged.
        try {
            String[] cities = context.getResources().getStringArray(R.array.city);
            for (String newCity : cities) {
                SortModel model = new SortModel();
                model.setSortLetters(newCity);
                String cityCN = newCity;
                String pinyin = CharacterParser.getInstance()
                        .getSpelling(cityCN);

                // The break keeps the first match; later entries with the same spelling are never
                // reached.
                if (pinyin.equals(cityName.toLowerCase())) {
                    cityName = cityCN;
                    break;
                }
            }

        } catch (Exception e) {

        }
        return cityName;
    }

    @Override
    public void uploadThirdPartyAuth(long userInfoId, final HashMap<String, String> params, final Context context) {
        Map<String, String> authenticationParams = new HashMap<String, String>();
        final int authCode ;

        // With no platform key, the method returns before any request is made and before any event
        // is posted.
        if (params.get("platform") == null) {
            WDLog.i(TAG,"unkowned platform.");
            return ;
        }else if(params.get("platform").equals("qq")){
            WDLog.i(TAG,"platform : " + params.get("platform"));

            // Writes authType into the caller's own params map; the caller sees the change, and
            // the success event carries it.
            params.put("authType", String.valueOf(8));

            // authCode is final and is set in every branch, which lets the anonymous callback
            // below capture it.
            authCode = 8;

            // Only the account id is hashed; avatar, name, gender and city are sent as given.
            authenticationParams.put("qqId", ConstellationUtils.encodeMd5Lower(params.get("thirdPartyId")));
            authenticationParams.put("qqAvatar",params.get("userAvatar"));
            authenticationParams.put("qqNickName", params.get("userName"));
            authenticationParams.put("qqGender",params.get("userGender"));
            authenticationParams.put("qqCity",params.get("userCity"));
        }else if(params.get("platform").equals("sinaWeibo")){
            WDLog.i(TAG,"platform : " + params.get("platform"));

            params.put("authType", String.valueOf(2));

            authCode = 2;

            authenticationParams.put("weiboId", ConstellationUtils.encodeMd5Lower(params.get("thirdPartyId")));
            authenticationParams.put("weiboAvatar",params.get("userAvatar"));
            authenticationParams.put("weiboNickName",params.get("userName"));
            authenticationParams.put("weiboGender",params.get("userGender"));
            authenticationParams.put("weiboCity",params.get("userCity"));
        }else if(params.get("platform").equals("wechat")){
            WDLog.i(TAG,"platform : " + params.get("platform"));

            params.put("authType", String.valueOf(4));

            authCode = 4;

            authenticationParams.put("wechatId",ConstellationUtils.encodeMd5Lower(params.get("thirdPartyId")));
            authenticationParams.put("wechatAvatar",params.get("userAvatar"));
            authenticationParams.put("wechatNickName", params.get("userName"));
            authenticationParams.put("wechatGender",params.get("userGender"));
            // wechat is the only platform whose city is converted through matchCityName.
            authenticationParams.put("wechatCity",matchCityName(params.get("userCity"), context));
        }else {
            // For any other platform, the upload is still sent, but with an empty field map,
            // authCode 0 and no authType in params.
            authCode = 0;
        }

        UploadThirdPartyService service = RestHelper.createService(UploadThirdPartyService.class);

        // upload the third party account fields
        service.upload(GlobalUserInfo.getUserInfo().getUserInfoId(),authenticationParams,new Callback<Object>() {

            @Override
            public void success(Object object, Response response) {
                // Success posts cancelled set to true, together with the mutated params and the
                // platform's authCode.
                BusProvider.getMainBus()
                        .post(new Authentication()
                                .setCancelled(true)
                                .setParams(params)
                                .setCode(authCode));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new Authentication().setError(error));
            }
        });
    }

    @Override
    public void fetchThirdParty(final HashMap<String, String> params, String userId, String id) {
        RestHelper.createService(GetThirdPartyService.class).getThirdParty(userId, id, new Callback<Object>() {

            @Override
            public void success(Object object, Response response) {
                // fetch third user info.
                BusProvider.getMainBus().post(new Authentication().setAuthenticated(true).setParams(params));
            }

            @Override
            public void failure(RetrofitError error) {
                // An error whose message equals the localized "not registered" text becomes a
                // verified event carrying params; any other error, or a null error, becomes an
                // error event.
                if (error != null && WadoApplication.getInstance().getString(R.string.alert_third_party_not_register).equals(error.getMessage())) {
                    BusProvider.getMainBus().post(new Authentication().setVerified(true).setParams(params));
                } else {
                    BusProvider.getMainBus().post(new Authentication().setError(error));
                }
            }
        });
    }
}
