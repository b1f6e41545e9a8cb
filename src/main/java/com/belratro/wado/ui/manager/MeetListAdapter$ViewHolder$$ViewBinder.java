package com.belratro.wado.ui.manager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class MeetListAdapter$ViewHolder$$ViewBinder<T extends MeetListAdapter$ViewHolder> implements
        ViewBinder<T> {

    public Unbinder bindViews(Finder finder, T target, Object source) {
        MeetListAdapterViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, 2131559337, "field 'mItemLayout'");
        target.mItemLayout = (FrameLayout) finder.castView(view, 2131559337, "field 'mItemLayout'");
        view = finder.findRequiredView(source, 2131559340, "field 'avatar'");
        target.avatar = (SimpleDraweeView) finder.castView(view, 2131559340, "field 'avatar'");
        view = finder.findRequiredView(source, 2131559343, "field 'userName'");
        target.userName = (TextView) finder.castView(view, 2131559343, "field 'userName'");
        view = finder.findRequiredView(source, 2131559348, "field 'optionsImage'");
        target.optionsImage = (ImageView) finder.castView(view, 2131559348, "field 'optionsImage'");
        view = finder.findRequiredView(source, 2131559341, "field 'gender'");
        target.gender = (ImageView) finder.castView(view, 2131559341, "field 'gender'");
        view = finder.findRequiredView(source, 2131559346, "field 'signature'");
        target.signature = (TextView) finder.castView(view, 2131559346, "field 'signature'");
        view = finder.findRequiredView(source, 2131559344, "field 'alias'");
        target.alias = (TextView) finder.castView(view, 2131559344, "field 'alias'");
        view = finder.findRequiredView(source, 2131559338, "field 'itemRipple'");
        target.itemRipple = (RippleView) finder.castView(view, 2131559338, "field 'itemRipple'");
        view = finder.findRequiredView(source, 2131559347, "field 'followRipple'");
        target.followRipple = (RippleView) finder.castView(view, 2131559347, "field 'followRipple'");
        view = finder.findRequiredView(source, 2131559345, "field 'mVipIcon'");
        target.mVipIcon = (ImageView) finder.castView(view, 2131559345, "field 'mVipIcon'");
        return unbinder;
    }

    protected MeetListAdapterViewHolderUnbinder<T> createUnbinder(T target) {
        return new MeetListAdapterViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
}
