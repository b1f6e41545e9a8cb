package com.belratro.wado.presenter.location;

import com.belratro.wado.listener.refresh.RefreshView;
import com.belratro.wado.mvp.BasePresenter;

/**
 * update user's current user info.
 */
public interface LocationPresenter extends BasePresenter<RefreshView> {

    /**
     * Reloads the user's settings, which come back as a SettingsEvent.
     */
    void refreshUserInfo(long userId);

    void updateUserCity(long userId, String city);

    void updateUserGeoLocation();

    void changeActiveCity(long currentUserId, String cityName);

    /**
     * Binds a push alias target for the user. A failed bind is retried when the result arrives.
     */
    void bindUserTarget(long userId, String userTarget);
}
