/*
 * Event that carries a list of profession tag beans along with the keyword they belong to, a
 * selected flag and an optional Retrofit error.
 */
package com.belratro.wado.common.Bus.data.account2;

import com.belratro.wado.model.models.ProfessionTagBean;

import java.util.List;

import retrofit.RetrofitError;

import com.belratro.wado.common.Bus.data.BusEvent;

public class ProfessionTagEvent extends BusEvent {

    public List<ProfessionTagBean> tags;

    public String keyword;

    public boolean selected;

    public ProfessionTagEvent setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to it show through
     * here.
     */
    public ProfessionTagEvent setTags(List<ProfessionTagBean> tags) {
        this.tags = tags;
        return this;
    }

    public ProfessionTagEvent setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public ProfessionTagEvent setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}
