package com.belratro.wado.ui.hot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

/**
 * HotPeopleFragment$$ViewBinder for HotPeopleFragment
 */
public class HotPeopleFragment$$ViewBinder<T extends HotPeopleFragment> implements ViewBinder {
    /**
     * Bind views for the specified target.
     *
     * @param finder the view finder.
     * @param target the target to be bound.
     * @param source the source to bind from.
     */
    public Unbinder bindViews(final Finder finder, final T target, Object source) {

        // Created before any lookup. A missing or mistyped required view throws, and no binder is
        // returned.
        final HotPeopleFragmentUnbinder<T> viewBinding = createUnbinder(target);

        // The list, refresh layout and return button must be in the fragment layout. The header
        // views are not bound here; the fragment finds them inside the list header itself.
        View view;
        //View required field, no error handling
        view = finder.findRequiredView(source, R.id.hot_category_listview, "field 'mHotCategoryListView'");
        //Cast view to required type.
        target.mHotCategoryListView = finder.castView(view, R.id.hot_category_listview, "field 'mHotCategoryListView'");

        //View required field, no error handling
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'");
        //Cast view to required type.
        target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mSwipeRefreshLayout'");

        //View required field, no error handling
        view = finder.findRequiredView(source, R.id.return_ripple, "field 'mReturnRipple'");
        //Cast view to required type.
        target.mReturnRipple = finder.castView(view, R.id.return_ripple, "field 'mReturnRipple'");
        return viewBinding;
    }

    protected HotPeopleFragmentUnbinder<T> createUnbinder(T target) {
        return new HotPeopleFragmentUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast checks against HotPeopleFragment, so any other target fails here with
        // ClassCastException.
        return bindViews(finder, (T) target, source);
    }
}
