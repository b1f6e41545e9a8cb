/*
 * Binds the advertisement fragment's pager and page-dot container. It looks each view up by id in
 * the given source, stores it in the matching field and returns an unbinder for later release.
 */
package com.belratro.wado.ui.main.event;

import com.belratro.wado.R;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.HackyViewPager;

public class AdvertisementShowFragment$$ViewBinder<T extends AdvertisementShowFragment>
        implements ViewBinder {
    public Unbinder bind(Finder paramFinder, T paramT, Object paramObject) {
        // The unbinder comes from the overridable createUnbinder before any lookup is made, and it
        // is returned once both fields are set.
        AdvertisementShowFragmentUnbinder<T> localAdvertisementShowFragmentUnbinder = createUnbinder(paramT);
        // The quoted field text goes into the error raised when the id has no view or the view has
        // the wrong type.
        paramT.mPhotoShowZone = ((HackyViewPager) paramFinder.castView((View) paramFinder.findRequiredView(paramObject, R.id.event_show_vp, "field 'mPhotoShowZone'"), R.id.event_show_vp, "field 'mPhotoShowZone'"));
        paramT.mPagePointListBg = ((LinearLayout) paramFinder.castView((View) paramFinder.findRequiredView(paramObject, R.id.page_point_list_bg, "field 'mPagePointListBg'"), R.id.page_point_list_bg, "field 'mPagePointListBg'"));
        return localAdvertisementShowFragmentUnbinder;
    }

    protected AdvertisementShowFragmentUnbinder<T> createUnbinder(T paramT) {
        return new AdvertisementShowFragmentUnbinder<>(paramT);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2) {
        // This is the untyped entry point: the target is cast to T without a check, so an object
        // of another class fails with a ClassCastException.
        return bind(paramFinder, (T) paramObject1, paramObject2);
    }
}
