package com.belratro.wado.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class FollowMasterAdapter$ViewHolder$$ViewBinder<T extends FollowMasterAdapter$ViewHolder> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T holder, Object source) {
        FollowMasterViewHolderUnbinder<T> unbinder = createUnbinder(holder);
        holder.mItemLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131559370, "field 'mItemLayout'"), 2131559370, "field 'mItemLayout'"));
        holder.mAvatar = ((SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, 2131559371, "field 'mAvatar'"), 2131559371, "field 'mAvatar'"));
        holder.mUserName = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131559373, "field 'mUserName'"), 2131559373, "field 'mUserName'"));
        holder.mSignature = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131559375, "field 'mSignature'"), 2131559375, "field 'mSignature'"));
        holder.mFollowOption = ((ImageView) finder.castView((View) finder.findRequiredView(source, 2131559377, "field 'mFollowOption'"), 2131559377, "field 'mFollowOption'"));
        holder.mFollowRipple = ((RippleView) finder.castView((View) finder.findRequiredView(source, 2131559376, "field 'mFollowRipple'"), 2131559376, "field 'mFollowRipple'"));
        holder.mVipIcon = ((ImageView) finder.castView((View) finder.findRequiredView(source, 2131559374, "field 'mVipIcon'"), 2131559374, "field 'mVipIcon'"));
        return unbinder;
    }

    protected FollowMasterViewHolderUnbinder<T> createUnbinder(T holder) {
        return new FollowMasterViewHolderUnbinder<>(holder);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) (FollowMasterAdapter$ViewHolder) target, source);
    }
}
