/*
 * Declares the calls the main screen makes to load and update user settings, location, city and
 * alias.
 */
package com.belratro.wado.model.datasource.main;

/**
 * Repository to handle main activity.
 */
public interface MainActivityDataSource {

    void loadUserSettings(long userId);

    void updateSettings(long userId, String version);

    void updateLocation(long userId, String city, double lat, double lng);

    void deleteAlias2(long userId);

    void changeCity(long userId, String city);

}
