/*
 * Binds each row view of the follow list to the fields of FollowMasterAdapter$ViewHolder through
 * ButterKnife's Finder. bind casts the untyped target and hands it to bindViews. bindViews creates
 * the Unbinder first, then looks up, casts and assigns seven required views from the source, and
 * returns that Unbinder once every field is set.
 */
package com.belratro.wado.ui.login;

import com.belratro.wado.R;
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
        // findRequiredView fails with the quoted field description when the id is absent from the
        // row layout. castView fails the same way when the view is not of the expected type. So a
        // layout change that drops or retypes any of these seven ids breaks binding for every row,
        // not just for this field.
        holder.mItemLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.follow_master_item_layout, "field 'mItemLayout'"), R.id.follow_master_item_layout, "field 'mItemLayout'"));
        holder.mAvatar = ((SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.follow_master_avatar, "field 'mAvatar'"), R.id.follow_master_avatar, "field 'mAvatar'"));
        holder.mUserName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.follow_master_user_name, "field 'mUserName'"), R.id.follow_master_user_name, "field 'mUserName'"));
        holder.mSignature = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.follow_master_signature, "field 'mSignature'"), R.id.follow_master_signature, "field 'mSignature'"));
        holder.mFollowOption = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.follow_master_follow_option, "field 'mFollowOption'"), R.id.follow_master_follow_option, "field 'mFollowOption'"));
        holder.mFollowRipple = ((RippleView) finder.castView((View) finder.findRequiredView(source, R.id.follow_master_follow_ripple, "field 'mFollowRipple'"), R.id.follow_master_follow_ripple, "field 'mFollowRipple'"));
        holder.mVipIcon = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.follow_master_vip_icon, "field 'mVipIcon'"), R.id.follow_master_vip_icon, "field 'mVipIcon'"));
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own unbinder for the same holder while reusing the
     * lookups in bindViews.
     */
    protected FollowMasterViewHolderUnbinder<T> createUnbinder(T holder) {
        return new FollowMasterViewHolderUnbinder<>(holder);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) (FollowMasterAdapter$ViewHolder) target, source);
    }
}
