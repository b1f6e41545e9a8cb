/*
 * Carries a setting type alone, or the type together with the settings and error from a request.
 * With the one-argument constructor, settings and error stay null.
 */
package com.belratro.wado.common.Bus.data.settings;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.UserSettings;

import retrofit.RetrofitError;

public class SettingsEvent extends BusEvent {

    public int settingType;
    public UserSettings settings;

    public SettingsEvent(int settingType) {
        this.settingType = settingType;
    }

    public SettingsEvent(int settingType, UserSettings settings, RetrofitError error) {
        this.settingType = settingType;
        this.settings = settings;
        this.error = error;
    }
}
