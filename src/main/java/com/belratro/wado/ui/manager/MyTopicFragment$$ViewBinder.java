/*
 * Attaches the views of the user's topic screen to the fragment's fields. These are the
 * empty-topics prompt, the topic list, the pull-to-refresh layout and the back button. bind hands
 * off to bindViews, which creates the unbinder for the target, looks up and casts each required
 * view by id, and then returns the unbinder.
 */
package com.belratro.wado.ui.manager;

import com.belratro.wado.R;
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

    /**
     * Each lookup is required, so a layout without one of these ids fails the bind instead of
     * leaving a field null.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        MyTopicFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.mNoneTopicPrompt = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.ll_none_followed_topic, "field 'mNoneTopicPrompt'"), R.id.ll_none_followed_topic, "field 'mNoneTopicPrompt'");
        target.mTopicList = (ObservableListView) finder.castView(finder.findRequiredView(source, R.id.followed_topic, "field 'mTopicList'"), R.id.followed_topic, "field 'mTopicList'");
        target.mSwipeRefreshLayout = (RefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'mSwipeRefreshLayout'"), R.id.refresh_view, "field 'mSwipeRefreshLayout'");
        target.mBackRipple = (RippleView) finder.castView(finder.findRequiredView(source, R.id.rv_calendar, "field 'mBackRipple'"), R.id.rv_calendar, "field 'mBackRipple'");
        return unbinder;
    }
}
