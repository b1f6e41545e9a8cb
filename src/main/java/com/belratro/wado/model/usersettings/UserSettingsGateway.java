package com.belratro.wado.model.usersettings;

public interface UserSettingsGateway {

    void loadSettings(long userId);

    /**
     * update settings with app version.
     */
    void updateSettingsVersion(long userId, String version);

    /**
     * update user location info.
     */
    void updateLocation(long userId, String city, double lat, double lng);

    /**
     * delete user alias.
     */
    void deleteAlias2(long userId);

    /**
     * update user city.
     */
    void modifyCity(long userId, String cityId);
}
