package com.belratro.wado.ui.manager;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.RippleView;

public class MyTagListAdapter$ViewHolder$$ViewBinder<T extends com.belratro.wado.ui.manager.MyTagListAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    protected MyTagListViewHolderUnbinder<T> createUnbinder(T target) {
        return new MyTagListViewHolderUnbinder<>(target);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        MyTagListViewHolderUnbinder<T> unbinder = createUnbinder(target);
        target.mItemLayout = (RippleView) finder.castView(finder.findRequiredView(source, 2131559407, "field 'mItemLayout'"), 2131559407, "field 'mItemLayout'");
        target.mTagIcon = (TextView) finder.castView(finder.findRequiredView(source, 2131559408, "field 'mTagIcon'"), 2131559408, "field 'mTagIcon'");
        target.mTagTitle = (TextView) finder.castView(finder.findRequiredView(source, 2131559410, "field 'mTagTitle'"), 2131559410, "field 'mTagTitle'");
        target.mOfficialIcon = (TextView) finder.castView(finder.findRequiredView(source, 2131559411, "field 'mOfficialIcon'"), 2131559411, "field 'mOfficialIcon'");
        target.mJoinNum = (TextView) finder.castView(finder.findRequiredView(source, 2131559412, "field 'mJoinNum'"), 2131559412, "field 'mJoinNum'");
        target.mIncreaseNum = (TextView) finder.castView(finder.findRequiredView(source, 2131559414, "field 'mIncreaseNum'"), 2131559414, "field 'mIncreaseNum'");
        return unbinder;
    }
}
