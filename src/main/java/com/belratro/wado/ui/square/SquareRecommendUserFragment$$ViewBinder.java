/*
 * Binds three required views of SquareRecommendUserFragment by resource id, casts each one and
 * assigns it to the matching field on the target. It returns the unbinder that createUnbinder
 * builds. The untyped bind entry point only casts the target and delegates to bindViews, so all
 * the lookup work happens there.
 */
package com.belratro.wado.ui.square;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.RefreshRecyclerViewLayout;
import com.belratro.wado.ui.widget.RippleView;

public class SquareRecommendUserFragment$$ViewBinder<T extends SquareRecommendUserFragment> implements ViewBinder {


    public Unbinder bindViews(Finder finder, final T target, Object source) {
        FragmentUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails when the id is missing from the source. The quoted field name is
        // used only in that failure message.
        Object view = finder.findRequiredView(source, R.id.refreshLayout, "field \'mRefreshLayout\'");
        // castView checks the found view against the field type and reports the same id and field
        // name if the cast fails.
        target.mRefreshLayout = (RefreshRecyclerViewLayout) finder.castView(((View) view), R.id.refreshLayout,
                "field \'mRefreshLayout\'");
        view = finder.findRequiredView(source, R.id.follow_user_recycler_view, "field \'mRecommendUserRecycleView\'"
        );
        target.mRecommendUserRecycleView = (CustomRecyclerView) finder.castView(((View) view),
                R.id.follow_user_recycler_view, "field \'mRecommendUserRecycleView\'");
        view = finder.findRequiredView(source, R.id.backRipple, "field \'mBackRipple\'");
        target.mBackRipple = (RippleView) finder.castView(((View) view), R.id.backRipple,
                "field \'mBackRipple\'");
        return unbinder;
    }

    /**
     * Subclasses can override this to supply a different unbinder. bindViews calls it before any
     * field is assigned.
     */
    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final Object target, Object source) {
        // Adapts the generic ViewBinder interface to the typed bindViews by casting the target to
        // T.
        return this.bindViews(finder, (T) target, source);
    }
}
