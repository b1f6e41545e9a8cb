/*
 * Binds SplashActivity's five view fields from source by resource id, casting each found view to
 * its field's type; every lookup is required. The SplashActivityUnbinder created first is returned
 * so the caller can later null the same five fields.
 */
package com.belratro.wado.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // Made through createUnbinder, which a subclass may override.
        SplashActivityUnbinder<T> unbinder =
                createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.id_splash_advertisement_img, "field 'mAdvertisementImg'");
        // castView infers the target type from the assigned field, SimpleDraweeView here.
        target.mAdvertisementImg = finder.castView(view, R.id.id_splash_advertisement_img, "field 'mAdvertisementImg'");
        view = finder.findRequiredView(source, R.id.id_fragment_splash_root_view, "field 'mWelcomeLayout'");
        target.mWelcomeLayout = finder.castView(view, R.id.id_fragment_splash_root_view, "field 'mWelcomeLayout'");
        view = finder.findRequiredView(source, R.id.id_splash_countdown_icon, "field 'mMarketLogo'");
        target.mMarketLogo = finder.castView(view, R.id.id_splash_countdown_icon, "field 'mMarketLogo'");
        view = finder.findRequiredView(source, R.id.id_splash_countdown, "field 'mCountdown'");
        target.mCountdown = finder.castView(view, R.id.id_splash_countdown, "field 'mCountdown'");
        view = finder.findRequiredView(source, R.id.id_splash_countdown_ly, "field 'mCountdownLy'");
        target.mCountdownLy = finder.castView(view, R.id.id_splash_countdown_ly, "field 'mCountdownLy'");
        return unbinder;
    }

    protected SplashActivityUnbinder<T> createUnbinder(T target) {
        return new SplashActivityUnbinder<T>(target);
    }

}
