package com.belratro.wado.model.usersettings;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.DeleteUserAlias;
import com.belratro.wado.model.rest.service.GetUserSettings;
import com.belratro.wado.model.rest.service.ModifyUserService;
import com.belratro.wado.model.rest.service.UpdateUserGeoLocationService;
import com.belratro.wado.model.rest.service.UpdateUserSettings;

import java.util.HashMap;
import java.util.Map;

public class UserSettingsRepo implements UserSettingsGateway {

    static final String TAG = UserSettingsRepo.class.getSimpleName();

    @Override
    public void loadSettings(long userId) {
        RestServiceFactory.createService(GetUserSettings.class).get(UserSession.getUserInfo().getUserInfoId(), new GetSettingsCallback(this));
    }

    @Override
    public void updateSettingsVersion(long userId, String appName) {
        HashMap<String, String> option = new HashMap<>();
        option.put("version", String.valueOf(ConstellationUtils.parseVersionCode(ConstellationUtils.getVersionName())));
        RestServiceFactory.createService(UpdateUserSettings.class).updata(userId, option, new UpdateSettingsCallback(this));
    }

    @Override
    public void updateLocation(long userId, String city, double lat, double lng) {
        Map<String, String> option = new HashMap<>();
        option.put("lat", Double.toString(lat));
        option.put("lng", Double.toString(lng));
        option.put("city", city);
        RestServiceFactory.createService(UpdateUserGeoLocationService.class).update(userId, option, new UpdateLocationCallback(this));
    }

    @Override
    public void deleteAlias2(long userId) {
        RestServiceFactory.createService(DeleteUserAlias.class).deleteAlias(UserSession.getUserInfo().getUserInfoId(), new DeleteAliasCallback(this));
    }

    @Override
    public void modifyCity(long userId, String city) {
        Map<String, String> option = new HashMap<>();
        option.put("city", city);
        RestServiceFactory.createService(ModifyUserService.class).modify(userId, option, new ModifyCityCallback(this));
    }
}
