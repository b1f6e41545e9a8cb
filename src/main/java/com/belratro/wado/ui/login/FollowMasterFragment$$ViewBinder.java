package com.belratro.wado.ui.login;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.RippleView;

public class FollowMasterFragment$$ViewBinder<T extends FollowMasterFragment> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T fragment, Object source) {
        FollowMasterFragmentUnbinder<T> unbinder = createUnbinder(fragment);
        fragment.mMasterListView = ((ListView) finder.castView((View) finder.findRequiredView(source, 2131558746, "field 'mMasterListView'"), 2131558746, "field 'mMasterListView'"));
        fragment.mChangeListRipple = ((RippleView) finder.castView((View) finder.findRequiredView(source, 2131558747, "field 'mChangeListRipple'"), 2131558747, "field 'mChangeListRipple'"));
        fragment.mFinishMasterRipple = ((RippleView) finder.castView((View) finder.findRequiredView(source, 2131558749, "field 'mFinishMasterRipple'"), 2131558749, "field 'mFinishMasterRipple'"));
        return unbinder;
    }

    protected FollowMasterFragmentUnbinder<T> createUnbinder(T fragment) {
        return new FollowMasterFragmentUnbinder<>(fragment);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) (FollowMasterFragment) target, source);
    }
}
