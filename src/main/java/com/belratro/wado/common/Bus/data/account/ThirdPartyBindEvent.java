/*
 * Reports third-party account binding through chained setters that each return this. withEnabled
 * sets a toggle, withBinding sets the bound state and the linked account's identifiers, and
 * withError sets the inherited error.
 */
package com.belratro.wado.common.Bus.data.account;

import com.belratro.wado.common.Bus.data.BusEvent;

import retrofit.RetrofitError;

public class ThirdPartyBindEvent extends BusEvent {

    public boolean enabled;
    public boolean bound;
    public String openId;
    public String nickname;
    public String avatar;

    public ThirdPartyBindEvent withError(RetrofitError error) {
        this.error = error;

        return this;
    }

    public ThirdPartyBindEvent withEnabled(boolean enabled) {
        this.enabled = enabled;

        return this;
    }

    /**
     * Assigns all four fields at once, so passing false with null identifiers clears any earlier
     * binding data.
     */
    public ThirdPartyBindEvent withBinding(boolean bound, String openId, String nickname, String
            avatar) {
        this.bound = bound;
        this.openId = openId;
        this.nickname = nickname;
        this.avatar = avatar;

        return this;
    }
}
