/*
 * Carries a tab index, either alone or with loaded settings and an error; the one-argument
 * constructor leaves settings and error unset.
 */
package com.belratro.wado.common.Bus.data.main;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.UserSettings;

import retrofit.RetrofitError;

public class MainActivity extends BaseData {

    public int tab;
    public UserSettings settings;

    public MainActivity(int tab) {
        this.tab = tab;
    }

    public MainActivity(int tab, UserSettings settings, RetrofitError error) {
        this.tab = tab;
        this.settings = settings;
        this.error = error;
    }

}
