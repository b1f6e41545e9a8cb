/*
 * Binds the five view fields of SquareChoiceFragment from its inflated layout. bind casts the
 * target and forwards to bindViews, which looks up each required view by resource id and casts it
 * into the matching field.
 */
package com.belratro.wado.ui.square;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SquareChoiceFragment$$ViewBinder<T extends SquareChoiceFragment>
        implements ViewBinder {
    /**
     * Each findRequiredView is followed by castView with the same id. The quoted field name is
     * passed along for ButterKnife's error message when a required view is absent or has the wrong
     * type.
     */
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        SquareChoiceFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout,
                "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder
                .castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.biu_list_view, "field 'mBiuListView'");
        target.mBiuListView = finder.castView(view, R.id.biu_list_view, "field 'mBiuListView'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.no_data_tip_layout, "field 'mNoDataPrompt'");
        target.mNoDataPrompt = finder.castView(view, R.id.no_data_tip_layout, "field 'mNoDataPrompt'");
        view = finder.findRequiredView(source, R.id.biu_header_home_switcher, "field 'mBackRipple'");
        target.mBackRipple = finder.castView(view, R.id.biu_header_home_switcher, "field 'mBackRipple'");
        return unbinder;
    }

    /**
     * Overridable hook that lets a subclass binder supply its own unbinder for the same target.
     */
    protected SquareChoiceFragmentUnbinder<T> createUnbinder(T target) {
        return new SquareChoiceFragmentUnbinder<>(target);
    }
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Unchecked cast, so callers must pass a SquareChoiceFragment or a subclass as target.
        return bindViews(finder, (T) target, source);
    }
}
