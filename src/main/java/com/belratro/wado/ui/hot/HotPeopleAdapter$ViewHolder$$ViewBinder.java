package com.belratro.wado.ui.hot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

/**
 * ViewHolder$$ViewBinder for HotPeopleAdapter
 */
public class HotPeopleAdapter$ViewHolder$$ViewBinder<T extends HotPeopleAdapter.ViewHolder> implements ViewBinder {
    /**
     * Bind views for the specified target.
     *
     * @param finder the view finder.
     * @param target the target to be bound.
     * @param source the source to bind from.
     */
    public Unbinder bindViews(final Finder finder, final T target, Object source) {

        // Created before any lookup. If a required view is missing or has the wrong type, the
        // lookup throws and no binder is returned.
        final HotPeopleViewHolderUnbinder<T> viewBinding = createUnbinder(target);

        // One local is reused for every lookup. Each id must be in the inflated item layout and
        // match the field's declared type, or binding fails when the holder is built.
        View view;
        //View required field, no error handling
        view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
        //Cast view to required type.
        target.mUsername = finder.castView(view, R.id.username, "field 'mUsername'");

        //View required field, no error handling
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        //Cast view to required type.
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");

        //View required field, no error handling
        view = finder.findRequiredView(source, R.id.main_layout_ripple, "field 'mMainLayoutRipple'");
        //Cast view to required type.
        target.mMainLayoutRipple = finder.castView(view, R.id.main_layout_ripple, "field 'mMainLayoutRipple'");

        //View required field, no error handling
        view = finder.findRequiredView(source, R.id.vip_icon, "field 'mVipIcon'");
        //Cast view to required type.
        target.mVipIcon = finder.castView(view, R.id.vip_icon, "field 'mVipIcon'");
        return viewBinding;
    }

    /**
     * Subclasses can override this to supply another unbinder for the same target.
     */
    protected HotPeopleViewHolderUnbinder<T> createUnbinder(T target) {
        return new HotPeopleViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast checks against HotPeopleAdapter.ViewHolder, so any other target fails here with
        // ClassCastException.
        return bindViews(finder, (T) target, source);
    }
}
