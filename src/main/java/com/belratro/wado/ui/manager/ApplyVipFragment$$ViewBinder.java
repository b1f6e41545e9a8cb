/*
 * Looks up the apply-VIP screen's views in a source and stores each one on the fragment, cast to
 * its field type. bind forwards to bindViews, which creates the unbinder first and returns it only
 * after all five fields are set.
 */
package com.belratro.wado.ui.manager;

import com.belratro.wado.R;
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
        // Created before the lookups and returned only if every one of them succeeds.
        ApplyVipFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each field takes a required lookup followed by a cast. The quoted text names the field
        // in the error raised when the id is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.interceptionLayout, "field 'mTopbar'");
        target.mTopbar = (TopBar) finder.castView(view, R.id.interceptionLayout, "field 'mTopbar'");
        view = finder.findRequiredView(source, R.id.apply_vip, "field 'mApplyVip'");
        target.mApplyVip = (Button) finder.castView(view, R.id.apply_vip, "field 'mApplyVip'");
        view = finder.findRequiredView(source, R.id.top_image, "field 'mTopImage'");
        target.mTopImage = (ImageView) finder.castView(view, R.id.top_image, "field 'mTopImage'");
        view = finder.findRequiredView(source, R.id.apply_vip_ripple, "field 'mApplyVipRipple'");
        target.mApplyVipRipple = (RippleView) finder.castView(view, R.id.apply_vip_ripple, "field 'mApplyVipRipple'");
        view = finder.findRequiredView(source, R.id.block_type_one_btn, "field 'mVipConditionLayout'");
        target.mVipConditionLayout = (LinearLayout) finder.castView(view, R.id.block_type_one_btn, "field 'mVipConditionLayout'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder type.
     */
    protected ApplyVipFragmentUnbinder<T> createUnbinder(T target) {
        return new ApplyVipFragmentUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
}
