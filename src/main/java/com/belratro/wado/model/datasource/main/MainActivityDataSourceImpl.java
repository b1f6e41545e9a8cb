/*
 * Sends main-screen user updates through Retrofit services built by RestHelper. Three calls report
 * back on the main bus as MainActivity events tagged with an operation code: 1 for loaded
 * settings, 2 for alias deletion and 3 for a city change. Each failure carries the RetrofitError
 * under the same code. updateSettings and updateLocation only log their results and post nothing.
 * All requests are asynchronous, and each method returns before the server answers.
 */
package com.belratro.wado.model.datasource.main;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.main.MainActivity;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.UserSettings;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.DeleteUserAlias;
import com.belratro.wado.model.rest.service.GetUserSettings;
import com.belratro.wado.model.rest.service.ModifyUserService;
import com.belratro.wado.model.rest.service.UpdateUserGeoLocationService;
import com.belratro.wado.model.rest.service.UpdateUserSettings;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implementation of the main activity repository.
 */
public class MainActivityDataSourceImpl implements MainActivityDataSource {

    static final String TAG = MainActivityDataSourceImpl.class.getSimpleName();

    @Override
    public void loadUserSettings(long userInfoId) {
        GetUserSettings userSettings = RestHelper.createService(GetUserSettings.class);
        // The user id sent is read from GlobalUserInfo at call time.
        userSettings.get(GlobalUserInfo.getUserInfo().getUserInfoId(), new Callback<UserSettings>() {
            @Override
            public void success(UserSettings userSettings, Response response) {
                // operation 1: user settings loaded
                BusProvider.getMainBus()
                        .post(new MainActivity(1, userSettings, null));
            }

            @Override
            public void failure(RetrofitError error) {
                WDLog.logWarning(TAG, "GetUserSettings failure:" + error.getMessage());
                // Success and failure share operation code 1 and differ only in whether the
                // settings slot or the error slot is filled.
                BusProvider.getMainBus()
                        .post(new MainActivity(1, null, error));
            }
        });
    }

    @Override
    public void updateSettings(long id, String version) {
        UpdateUserSettings userSettings = RestHelper.createService(UpdateUserSettings.class);
        Map<String, String> params = new HashMap<>();
        // The value sent is computed here from ConstellationUtils.getVersionName(), parsed into a
        // version code and sent as its decimal string.
        params.put("version", String.valueOf(ConstellationUtils.parseVersionCode(ConstellationUtils.getVersionName())));
        userSettings.updata(id, params, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                WDLog.logInfo(TAG, "UpdateUserSettings success");
            }

            @Override
            public void failure(RetrofitError error) {
                WDLog.logWarning(TAG, "UpdateUserSettings failure:" + error.getMessage());
            }
        });
    }

    @Override
    public void updateLocation(long userId, String city, double lat, double lng) {
        UpdateUserGeoLocationService updateUserGeoLocationService = RestHelper.createService(UpdateUserGeoLocationService.class);
        Map<String, String> params = new HashMap<>();
        // Coordinates go as Double.toString text, so lat 31.23 becomes "31.23". A null city is
        // still put into the map, since HashMap accepts null values.
        params.put("lat", Double.toString(lat));
        params.put("lng", Double.toString(lng));
        params.put("city", city);
        updateUserGeoLocationService.update(userId, params, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                WDLog.logInfo(TAG, "response:" + s);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures are logged with the exception and nothing is posted, so no bus
                // subscriber hears of a failed location update.
                WDLog.logException(TAG, "update user location fail.", error);
            }
        });
    }

    @Override
    public void deleteAlias2(long userInfoId) {
        DeleteUserAlias deleteUserAlias = RestHelper.createService(DeleteUserAlias.class);
        // As in loadUserSettings, the id comes from GlobalUserInfo.
        deleteUserAlias.deleteAlias(GlobalUserInfo.getUserInfo().getUserInfoId(), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                WDLog.logInfo(TAG, "delete jpush alias success.");
                // operation 2: push alias deleted
                BusProvider.getMainBus().post(new MainActivity(2));
            }

            @Override
            public void failure(RetrofitError error) {
                WDLog.logException(TAG, "delete jpush alias fail, errorInfo:" + error.getMessage(), error);
                // Failure uses the three-argument constructor with code 2, while success uses the
                // one-argument form.
                BusProvider.getMainBus()
                        .post(new MainActivity(2, null, error));
            }
        });
    }

    @Override
    public void changeCity(long userInfoId, String location) {
        ModifyUserService modifyUserService = RestHelper.createService(ModifyUserService.class);

        Map<String, String> params = new HashMap<>();
        // Only the city key is sent, so ModifyUserService receives a single-field change.
        params.put("city", location);

        modifyUserService.modify(userInfoId, params, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // operation 3: city changed
                BusProvider.getMainBus()
                        .post(new MainActivity(3));
            }

            @Override
            public void failure(RetrofitError error) {
                WDLog.logException(TAG, "changeUserActivityCity fail", error);
                // Failure posts code 3 with the error, the same code as success.
                BusProvider.getMainBus()
                        .post(new MainActivity(3, null, error));
            }
        });
    }
}
