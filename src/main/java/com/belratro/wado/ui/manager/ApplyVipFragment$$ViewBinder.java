package com.belratro.wado.ui.manager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.widget.RippleView;

public class ApplyVipFragment$$ViewBinder<T extends ApplyVipFragment> implements ViewBinder<T> {

    public Unbinder bindViews(Finder finder, T target, Object source) {
        ApplyVipFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, 2131558629, "field 'mTopbar'");
        target.mTopbar = (TopBar) finder.castView(view, 2131558629, "field 'mTopbar'");
        view = finder.findRequiredView(source, 2131558639, "field 'mApplyVip'");
        target.mApplyVip = (Button) finder.castView(view, 2131558639, "field 'mApplyVip'");
        view = finder.findRequiredView(source, 2131558630, "field 'mTopImage'");
        target.mTopImage = (ImageView) finder.castView(view, 2131558630, "field 'mTopImage'");
        view = finder.findRequiredView(source, 2131558638, "field 'mApplyVipRipple'");
        target.mApplyVipRipple = (RippleView) finder.castView(view, 2131558638, "field 'mApplyVipRipple'");
        view = finder.findRequiredView(source, 2131558637, "field 'mVipConditionLayout'");
        target.mVipConditionLayout = (LinearLayout) finder.castView(view, 2131558637, "field 'mVipConditionLayout'");
        return unbinder;
    }

    protected ApplyVipFragmentUnbinder<T> createUnbinder(T target) {
        return new ApplyVipFragmentUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
}
