/*
 * Binds the four view fields of a MyReplyTopicFragment to views in its layout. bind casts the
 * untyped target and hands off to bindViews. bindViews creates the unbinder first. It then looks
 * up each required view by the same id the fragment gives in its @BindView annotation, casts the
 * view to the field's type and stores it. The unbinder made before the lookups is what the caller
 * gets back.
 */
package com.belratro.wado.ui.manager;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.ui.widget.RefreshLayout;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.XListView;

public class MyReplyTopicFragment$$ViewBinder<T extends MyReplyTopicFragment> implements butterknife.internal.ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T)target, source);
    }

    /**
     * Each lookup and cast is given the field description, so a missing view or a wrong type is
     * reported by field name. Every field is assigned before the method returns.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        MyReplyTopicFragmentUnbinder finderUnbinder = createUnbinder(target);
        target.mBackRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 0x7f0d01e5, "field \'mBackRipple\'"), 0x7f0d01e5, "field \'mBackRipple\'");
        target.mReplyList = (XListView)finder.castView((View)finder.findRequiredView(source, 0x7f0d01e9, "field \'mReplyList\'"), 0x7f0d01e9, "field \'mReplyList\'");
        target.mSwipeRefreshLayout = (RefreshLayout)finder.castView((View)finder.findRequiredView(source, 0x7f0d00e1, "field \'mSwipeRefreshLayout\'"), 0x7f0d00e1, "field \'mSwipeRefreshLayout\'");
        target.mNoneDataPrompt = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 0x7f0d01e7, "field \'mNoneDataPrompt\'"), 0x7f0d01e7, "field \'mNoneDataPrompt\'");
        return finderUnbinder;
    }

    /**
     * Runs before any field is set. Because it is protected, a subclass binder can override it to
     * supply its own unbinder for the same target.
     */
    protected MyReplyTopicFragmentUnbinder<T> createUnbinder(T target) {
        return new MyReplyTopicFragmentUnbinder(target);
    }
}
