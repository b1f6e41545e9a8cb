package com.belratro.wado.ui.discover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

/**
 * ViewHolder$$ViewBinder for SpecialEventAdapter
 */
public class SpecialEventAdapter$ViewHolder$$ViewBinder<T extends SpecialEventAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SpecialEventAdapterViewHolderUnbinder<T> unbinder = new SpecialEventAdapterViewHolderUnbinder<>(target);
        View view;
        view = finder.findOptionalView(source, R.id.event_image, null);
        target.mEventImage = finder.castView(view, R.id.event_image, "field 'mEventImage'");
        view = finder.findOptionalView(source, R.id.type_title, null);
        target.mTypeTitle = finder.castView(view, R.id.type_title, "field 'mTypeTitle'");
        view = finder.findOptionalView(source, R.id.item_ripple, null);
        target.mItemRipple = finder.castView(view, R.id.item_ripple, "field 'mItemRipple'");
        view = finder.findOptionalView(source, R.id.item_layout, null);
        target.mItemLayout = finder.castView(view, R.id.item_layout, "field 'mItemLayout'");
        return unbinder;
    }
}
