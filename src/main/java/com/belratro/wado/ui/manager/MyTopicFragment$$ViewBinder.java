package com.belratro.wado.ui.manager;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.ObservableListView;
import com.belratro.wado.ui.widget.RefreshLayout;
import com.belratro.wado.ui.widget.RippleView;

public class MyTopicFragment$$ViewBinder<T extends MyTopicFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    protected MyTopicFragmentUnbinder<T> createUnbinder(T target) {
        return new MyTopicFragmentUnbinder<>(target);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        MyTopicFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.mNoneTopicPrompt = (RelativeLayout) finder.castView(finder.findRequiredView(source, 2131558887, "field 'mNoneTopicPrompt'"), 2131558887, "field 'mNoneTopicPrompt'");
        target.mTopicList = (ObservableListView) finder.castView(finder.findRequiredView(source, 2131558899, "field 'mTopicList'"), 2131558899, "field 'mTopicList'");
        target.mSwipeRefreshLayout = (RefreshLayout) finder.castView(finder.findRequiredView(source, 2131558625, "field 'mSwipeRefreshLayout'"), 2131558625, "field 'mSwipeRefreshLayout'");
        target.mBackRipple = (RippleView) finder.castView(finder.findRequiredView(source, 2131558897, "field 'mBackRipple'"), 2131558897, "field 'mBackRipple'");
        return unbinder;
    }
}
