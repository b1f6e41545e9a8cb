/*
 * Binds each of the holder's nine view fields by looking up its id in the source view.
 * findOptionalView returns null when the layout lacks that id instead of failing, so the one
 * holder class works for both the header and the content layout. castView converts the found view
 * to the field's type, with the field named for error reporting.
 */
package com.belratro.wado.ui.discover;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DiscoverHomeAdapterViewHolder$$ViewBinder<T extends com.belratro.wado.ui.discover.DiscoverHomeAdapterViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from createUnbinder, which a subclass can override.
        com.belratro.wado.ui.discover.DiscoverHomeAdapterViewHolderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // Each field is found and then cast in the same two-step order, reusing one local view
        // variable.
        view = finder.findOptionalView(source, R.id.topic_image_view, null);
        target.mTopicImage = finder.castView(view, R.id.topic_image_view, "field 'mTopicImage'");
        view = finder.findOptionalView(source, R.id.essence_layout, null);
        target.mEssence = finder.castView(view, R.id.essence_layout, "field 'mEssence'");
        view = finder.findOptionalView(source, R.id.category_layout, null);
        target.mCategory = finder.castView(view, R.id.category_layout, "field 'mCategory'");
        view = finder.findOptionalView(source, R.id.event_layout, null);
        target.mEvent = finder.castView(view, R.id.event_layout, "field 'mEvent'");
        view = finder.findOptionalView(source, R.id.hot_people_layout, null);
        target.mHotPeope = finder.castView(view, R.id.hot_people_layout, "field 'mHotPeope'");
        view = finder.findOptionalView(source, R.id.topic_gif_flag, null);
        target.mGifFlag = finder.castView(view, R.id.topic_gif_flag, "field 'mGifFlag'");
        view = finder.findOptionalView(source, R.id.ad_view_pager, null);
        target.mBannerViewPager = finder.castView(view, R.id.ad_view_pager, "field 'mBannerViewPager'");
        view = finder.findOptionalView(source, R.id.container, null);
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = finder.findOptionalView(source, R.id.head_view_items, null);
        target.mHeadViewItem = finder.castView(view, R.id.head_view_items, "field 'mHeadViewItem'");
        // Handed back to ButterKnife.bind, so the caller can release the bindings later.
        return unbinder;
    }

    protected com.belratro.wado.ui.discover.DiscoverHomeAdapterViewHolderUnbinder<T> createUnbinder(T target) {
        return new com.belratro.wado.ui.discover.DiscoverHomeAdapterViewHolderUnbinder<T>(target);
    }
}
