/*
 * Carries recommendation results whose kind depends on the constructor or setter used: users with
 * a page, bius (plain or random), advertisements, an enabled flag, a refresh flag, or an error.
 * Every path except the no-arg constructor records a keyword. requestType is a fixed string on the
 * two bius paths and comes from the caller on the error path. Otherwise it stays null.
 */
package com.belratro.wado.common.Bus.data.item;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class RecommendEvent extends BusEvent {

    /**
     * Only the plain-bius constructor changes this; every other path leaves it false.
     */
    public boolean showRandom = false;
    public List<UserBean> users;
    public List<BiuBean> bius;
    public List<AdvertisementBean> advertisements;

    public String requestType;
    public UserBean user;

    public String keyword;
    public boolean enabled;

    public int page;
    public boolean refresh;

    public RecommendEvent() {
    }

    public RecommendEvent(List<UserBean> users, int page, String keyword) {
        this.users = users;
        this.page = page;

        this.keyword = keyword;
    }

    /**
     * Chained on an existing instance. It sets a requestType string different from the plain-bius
     * constructor's, so the receiver can tell random bius from plain bius.
     */
    public RecommendEvent withRandomBius(List<BiuBean> bius, String keyword) {
        requestType = "request_recommend_random_biu";

        this.bius = bius;

        this.keyword = keyword;

        return this;
    }

    public RecommendEvent(List<AdvertisementBean> advertisements, String keyword) {
        this.advertisements = advertisements;

        this.keyword = keyword;
    }

    public RecommendEvent(List<BiuBean> bius, boolean showRandom, String keyword) {
        requestType = "request_recommend_biu";

        this.bius = bius;
        this.showRandom = showRandom;

        this.keyword = keyword;
    }

    /**
     * requestType comes from the caller here, so a failure can be matched to either bius string or
     * to any other request kind.
     */
    public RecommendEvent(RetrofitError error, String requestType, String keyword) {
        this.error = error;
        this.requestType = requestType;

        this.keyword = keyword;
    }

    public RecommendEvent(boolean enabled, String keyword) {
        this.enabled = enabled;

        this.keyword = keyword;
    }

    public RecommendEvent withRefresh(boolean refresh, String keyword) {
        this.refresh = refresh;

        this.keyword = keyword;

        return this;
    }
}
