/*
 * Accumulates the state of a stepped guide: platform binding, profile details, login verification,
 * a remember-me choice, an error and a step number, each set by a setter that returns this so the
 * pieces can be chained as they become known.
 */
package com.belratro.wado.common.Bus.data.login;

import cn.sharesdk.framework.PlatformDb;

import com.belratro.wado.common.Bus.data.BaseData;

import java.util.HashMap;

import retrofit.RetrofitError;

/**
 * 引导信息
 */
public class Guide extends BaseData {

    public PlatformDb platform;
    public HashMap<String, Object> extras;
    public String accountId;
    public String nickname;
    public String avatarUrl;
    public String location;
    public String signature;
    public String birthday;
    /**
     * Set to true only by setProfile, so it records that the profile setter ran, not that any of
     * its arguments was non-null.
     */
    public boolean credentialsSet;
    /**
     * Set to true only by bindPlatform; no code here resets it to false.
     */
    public boolean platformAuthorized;
    public boolean verified;
    public String loginName;
    public boolean rememberMe;
    public String loginPassword;
    public int guideStep;

    public Guide setGuideStep(int guideStep) {
        this.guideStep = guideStep;
        return this;
    }

    /**
     * Both bindPlatform and setProfile write accountId, so whichever of the two runs later decides
     * its value.
     */
    public Guide bindPlatform(PlatformDb db, HashMap<String, Object> extras, String accountId) {
        this.platform = db;
        this.extras = extras;
        this.accountId = accountId;
        this.platformAuthorized = true;
        return this;
    }

    public Guide setProfile(String accountId, String nickname, String avatarUrl, String location, String signature, String birthday) {
        this.credentialsSet = true;
        this.accountId = accountId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.location = location;
        this.signature = signature;
        this.birthday = birthday;
        return this;
    }

    public Guide setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public Guide setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
        return this;
    }

    /**
     * Sets verified and both login fields together, overwriting any earlier values, even with
     * null.
     */
    public Guide setVerification(boolean isVerified, String loginName, String loginPassword) {
        this.verified = isVerified;
        this.loginName = loginName;
        this.loginPassword = loginPassword;
        return this;
    }

}
