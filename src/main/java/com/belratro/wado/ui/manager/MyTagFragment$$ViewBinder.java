/*
 * Binds the four view fields of a MyTagFragment to views in its layout. bind casts the untyped
 * target and hands off to bindViews. bindViews creates the unbinder first. It then fetches each
 * required view by the id that matches the fragment's @BindView annotation, casts it to the
 * field's type and assigns it. The unbinder made before the lookups is returned.
 */
package com.belratro.wado.ui.manager;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.RefreshRecyclerViewLayout;
import com.belratro.wado.ui.widget.RippleView;

public class MyTagFragment$$ViewBinder<T extends MyTagFragment> implements butterknife.internal.ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T)target, source);
    }

    /**
     * The field description goes to both the lookup and the cast, so a missing view or a wrong
     * type is reported by field name.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        MyTagFragmentUnbinder finderUnbinder = createUnbinder(target);
        target.mMyTagRecycleView = (CustomRecyclerView)finder.castView((View)finder.findRequiredView(source, 0x7f0d01ef, "field \'mMyTagRecycleView\'"), 0x7f0d01ef, "field \'mMyTagRecycleView\'");
        target.mRefreshLayout = (RefreshRecyclerViewLayout)finder.castView((View)finder.findRequiredView(source, 0x7f0d00e1, "field \'mRefreshLayout\'"), 0x7f0d00e1, "field \'mRefreshLayout\'");
        target.mBackRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 0x7f0d01ea, "field \'mBackRipple\'"), 0x7f0d01ea, "field \'mBackRipple\'");
        target.mNoDataPrompt = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 0x7f0d01ec, "field \'mNoDataPrompt\'"), 0x7f0d01ec, "field \'mNoDataPrompt\'");
        return finderUnbinder;
    }

    /**
     * Called before any field is assigned. Because it is protected, a subclass binder can return
     * its own unbinder.
     */
    protected MyTagFragmentUnbinder<T> createUnbinder(T target) {
        return new MyTagFragmentUnbinder(target);
    }
}
