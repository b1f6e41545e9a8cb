/*
 * Undoes SplashActivity$$ViewBinder by nulling the five fields it bound; unbind runs once, then
 * drops the activity reference so a repeat call throws IllegalStateException.
 */
package com.belratro.wado.ui.login;

import butterknife.Unbinder;

public class SplashActivityUnbinder<T extends SplashActivity>
        implements Unbinder
{
    private T target;

    protected SplashActivityUnbinder(T target) {
        this.target = target;
    }

    protected void releaseViews(T target) {
        target.mAdvertisementImg = null;
        target.mWelcomeLayout = null;
        target.mMarketLogo = null;
        target.mCountdown = null;
        target.mCountdownLy = null;
    }

    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        releaseViews(target);
        target = null;
    }
}
