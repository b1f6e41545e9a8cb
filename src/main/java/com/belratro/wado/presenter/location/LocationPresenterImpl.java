/*
 * Sends settings, location, city and push-alias requests to UserSettingsRepo, and handles their
 * SettingsEvent replies from the main Otto bus in onMainActivityReceive. There, settingType tells
 * the replies apart: 1 carries settings, 2 answers the alias call from bindUserTarget, and 3
 * confirms a city change. Fields carry state from request to reply: the chosen city, the alias
 * target and a retry count. A shared-preference entry holding a user id records whose active city
 * is already set, so changeActiveCity submits only when that id differs from the session user's.
 */
package com.belratro.wado.presenter.location;

import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.settings.SettingsEvent;
import com.belratro.wado.common.Bus.event.KeyValueEvent;
import com.belratro.wado.common.Bus.event.ToggleEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.push.JPushTagAliasHelper;
import com.belratro.wado.listener.refresh.RefreshView;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.usersettings.UserSettingsGateway;
import com.belratro.wado.model.usersettings.UserSettingsRepo;
import com.squareup.otto.Subscribe;

public class LocationPresenterImpl implements LocationPresenter {

    private static final String TAG = LocationPresenterImpl.class
            .getSimpleName();

    private RefreshView view;
    private UserSettingsGateway locationModel;
    /**
     * City chosen by the last changeActiveCity call that submitted. It is sent with geolocation
     * updates and written to the session user when a type-3 reply succeeds; it is null until then.
     */
    private String city;
    /**
     * Count of failed type-2 replies so far; nothing in this class resets it.
     */
    private int cityRetryCount = 0;
    /**
     * userName and userId are saved by bindUserTarget so a failed alias call can be retried with
     * the same arguments.
     */
    private String userName;
    private long userId;

    public LocationPresenterImpl(RefreshView refreshView) {
        attachView(refreshView);
        locationModel = new UserSettingsRepo();

    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void refreshUserInfo(long userId) {
        locationModel.loadSettings(userId);
    }

    @Override
    public void updateUserCity(long currentUserId, String cityName) {
        locationModel.updateSettingsVersion(currentUserId, cityName);
    }

    public void attachView(RefreshView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void updateUserGeoLocation() {

        AppLogger.info(TAG, "updateUserGeoLocation");

        // No location update is sent without a login token.
        if (WadoApplication.getInstance().getToken() == null
                || WadoApplication.getInstance().getToken().equals("")) {
            return;
        }

        // -1 marks missing coordinates; values of zero or below count as absent, both in memory
        // and in preferences.
        double latitude = -1;
        double longitude = -1;
        // Session coordinates take priority over the last stored location.
        if (UserSession.latitude > 0 && UserSession.longitude > 0) {
            latitude = UserSession.latitude;
            longitude = UserSession.longitude;
        } else if (WadoSharePreferencesHelper.getInstance(
                WadoApplication.getInstance()).getLastLocationLatitude() > 0
                && WadoSharePreferencesHelper.getInstance(
                WadoApplication.getInstance()).getLastLocationLongitude() > 0) {
            latitude = WadoSharePreferencesHelper.getInstance(
                    WadoApplication.getInstance()).getLastLocationLatitude();
            longitude = WadoSharePreferencesHelper.getInstance(
                    WadoApplication.getInstance()).getLastLocationLongitude();
        }

        long userId = -1;
        // The user id is sent only with valid coordinates; otherwise -1 is sent along with the -1
        // coordinates, and the request still goes out.
        if (latitude > 0 && longitude > 0 && UserSession.getUserInfo() != null)
            userId = UserSession.getUserInfo().getUserInfoId();

        locationModel.updateLocation(userId, city, latitude, longitude);
    }

    @Override
    public void changeActiveCity(long currentUserId, String cityName) {

        if (cityName == null || cityName.equals("")) {
            return;
        }

        boolean change = true; // 是否需要改变和提交更改的城市
        AppLogger.info(TAG, "getChangeUserActiveCity : "
                + WadoSharePreferencesHelper.getInstance(
                WadoApplication.appContext).getChangeUserActiveCity()
                + ",city : " + cityName);

        // A stored value of -1 means no user id has been recorded yet.
        if (WadoSharePreferencesHelper
                .getInstance(WadoApplication.appContext)
                .getChangeUserActiveCity() == -1) {
            // With nothing recorded: if there is no session user, or the user has no city, the
            // city is submitted; otherwise the current user's id is recorded and nothing is sent.
            if (UserSession.getUserInfo() == null
                    || UserSession.getUserInfo().getCity() == null) {
                change = true;
            } else {
                change = false;
                WadoSharePreferencesHelper.getInstance(
                        WadoApplication.appContext).setChangeUserActiveCity(
                        UserSession.getUserInfo().getUserInfoId());
            }
        } else {
            // Example: with stored id 42 and session user 42, the change is skipped; with session
            // user 7, or none, it is submitted.
            if (UserSession.getUserInfo() == null
                    || UserSession.getUserInfo().getUserInfoId() != WadoSharePreferencesHelper
                    .getInstance(WadoApplication.appContext)
                    .getChangeUserActiveCity()) {
                change = true;
            } else {
                change = false;
            }
        }

        if (change) {
            // Remembered before the request so the type-3 reply can apply it.
            this.city = cityName;
            locationModel.modifyCity(currentUserId, cityName);
        }
    }

    @Override
    public void bindUserTarget(long userId, String userTarget) {
        userName = userTarget;
        this.userId = userId;
        // The reply is handled as settingType 2, which retries this call on failure.
        locationModel.deleteAlias2(userId);
    }

    @Subscribe
    public void onMainActivityReceive(SettingsEvent settingsEvent) {

        boolean registered = settingsEvent != null && view != null && view.isActive();
        if (!registered)
            return;

        if (settingsEvent.error != null) {
            // Alias failures: attempts 1 and 2 retry bindUserTarget with the saved arguments. On
            // the third, the alias and the "all" tag are uploaded through JPush anyway. Later
            // failures do neither.
            if (settingsEvent.settingType == 2) {
                cityRetryCount++;
                if (cityRetryCount < 3) {
                    bindUserTarget(userId, userName);
                }
                if (cityRetryCount == 3) {
                    JPushTagAliasHelper.uploadAlias(WadoApplication.appContext,
                            userName);
                    JPushTagAliasHelper.uploadTags(WadoApplication.appContext,
                            "all");
                }
            } else
                view.showToast(settingsEvent.error.getMessage());
        } else {
            if (settingsEvent.settingType == 1) {

                // A missing settings payload just ends the refresh.
                if (settingsEvent.settings == null) {
                    view.stopRefresh();
                    return;
                }
                // Default used when the version is absent, empty or the text "null". It is below
                // the 20000 cutoff, so such replies only stop the refresh.
                int version = 10000;
                if (settingsEvent.settings.getVersion() != null
                        && !settingsEvent.settings.getVersion().equals("")
                        && !settingsEvent.settings.getVersion().equals(
                        "null")) {
                    // A non-numeric version makes parseInt throw NumberFormatException.
                    version = Integer.parseInt(settingsEvent.settings
                            .getVersion());
                }

                // Only versions of 20000 or more go on, and the refresh is not stopped on that
                // path.
                if (version < 20000) {
                    view.stopRefresh();
                    return;
                }

                // Clears the first-recommend-VIP flag for the session user, which must be
                // non-null, then posts ToggleEvent(false).
                WadoSharePreferencesHelper.getInstance(
                        WadoApplication.appContext).setIsFirstRecommendVip(
                        false, UserSession.getUserInfo().getUserInfoId());
                BusProvider.getMainBus().post(new ToggleEvent(false));
            } else if (settingsEvent.settingType == 2) {
                // A successful alias call also uploads the alias and the "all" tag.
                JPushTagAliasHelper.uploadAlias(
                        WadoApplication.appContext, userName);
                JPushTagAliasHelper.uploadTags(
                        WadoApplication.appContext, "all");
            } else if (settingsEvent.settingType == 3) {
                // Applies the remembered city and caches the user. It then records the user's id
                // so later changeActiveCity calls for this user skip, and posts a KeyValueEvent
                // announcing the new city.
                UserSession.getUserInfo().setCity(city);
                BeanCache.putBean(UserSession.getUserInfo(),
                        "bean_personal_info", -1);
                WadoSharePreferencesHelper.getInstance(
                        WadoApplication.getInstance())
                        .setChangeUserActiveCity(
                                UserSession.getUserInfo().getUserInfoId());

                BusProvider.getMainBus().post(
                        new KeyValueEvent("city", city));
            }
        }
    }
}
