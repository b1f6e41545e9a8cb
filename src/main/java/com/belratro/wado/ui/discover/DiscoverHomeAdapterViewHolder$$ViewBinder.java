package com.belratro.wado.ui.discover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DiscoverHomeAdapterViewHolder$$ViewBinder<T extends com.belratro.wado.ui.discover.DiscoverHomeAdapterViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        com.belratro.wado.ui.discover.DiscoverHomeAdapterViewHolderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findOptionalView(source, 2131559335, null);
        target.mTopicImage = finder.castView(view, 2131559335, "field 'mTopicImage'");
        view = finder.findOptionalView(source, 2131559328, null);
        target.mEssence = finder.castView(view, 2131559328, "field 'mEssence'");
        view = finder.findOptionalView(source, 2131559332, null);
        target.mCategory = finder.castView(view, 2131559332, "field 'mCategory'");
        view = finder.findOptionalView(source, 2131559329, null);
        target.mEvent = finder.castView(view, 2131559329, "field 'mEvent'");
        view = finder.findOptionalView(source, 2131559331, null);
        target.mHotPeope = finder.castView(view, 2131559331, "field 'mHotPeope'");
        view = finder.findOptionalView(source, 2131559336, null);
        target.mGifFlag = finder.castView(view, 2131559336, "field 'mGifFlag'");
        view = finder.findOptionalView(source, 2131559327, null);
        target.mBannerViewPager = finder.castView(view, 2131559327, "field 'mBannerViewPager'");
        view = finder.findOptionalView(source, 2131559334, null);
        target.mContainer = finder.castView(view, 2131559334, "field 'mContainer'");
        view = finder.findOptionalView(source, 2131559326, null);
        target.mHeadViewItem = finder.castView(view, 2131559326, "field 'mHeadViewItem'");
        return unbinder;
    }

    protected com.belratro.wado.ui.discover.DiscoverHomeAdapterViewHolderUnbinder<T> createUnbinder(T target) {
        return new com.belratro.wado.ui.discover.DiscoverHomeAdapterViewHolderUnbinder<T>(target);
    }
}
