/*
 * Fills the ten view fields of a meet-list row holder from a source by required lookup and cast,
 * then returns an unbinder that was created before the lookups. bind only forwards to bindViews,
 * and createUnbinder is the hook a subclass can override to supply its own unbinder.
 */
package com.belratro.wado.ui.manager;

import com.belratro.wado.R;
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
        // Created first and returned last, so if a lookup fails the caller never receives an
        // unbinder.
        MeetListAdapterViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Every lookup is required. An absent id or a view of the wrong class throws an error that
        // names the field from the quoted text, and binding stops partway with the earlier fields
        // already set.
        view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
        target.mItemLayout = (FrameLayout) finder.castView(view, R.id.item_layout, "field 'mItemLayout'");
        view = finder.findRequiredView(source, R.id.meet_list_avatar, "field 'avatar'");
        target.avatar = (SimpleDraweeView) finder.castView(view, R.id.meet_list_avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.meet_list_user_name, "field 'userName'");
        target.userName = (TextView) finder.castView(view, R.id.meet_list_user_name, "field 'userName'");
        // The action_image view goes into optionsImage and action_ripple into followRipple. Field
        // names differ from ids here, so search by id when tracing a row.
        view = finder.findRequiredView(source, R.id.action_image, "field 'optionsImage'");
        target.optionsImage = (ImageView) finder.castView(view, R.id.action_image, "field 'optionsImage'");
        view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
        target.gender = (ImageView) finder.castView(view, R.id.gender, "field 'gender'");
        view = finder.findRequiredView(source, R.id.signature, "field 'signature'");
        target.signature = (TextView) finder.castView(view, R.id.signature, "field 'signature'");
        view = finder.findRequiredView(source, R.id.alias, "field 'alias'");
        target.alias = (TextView) finder.castView(view, R.id.alias, "field 'alias'");
        view = finder.findRequiredView(source, R.id.item_ripple, "field 'itemRipple'");
        target.itemRipple = (RippleView) finder.castView(view, R.id.item_ripple, "field 'itemRipple'");
        view = finder.findRequiredView(source, R.id.action_ripple, "field 'followRipple'");
        target.followRipple = (RippleView) finder.castView(view, R.id.action_ripple, "field 'followRipple'");
        view = finder.findRequiredView(source, R.id.vip_icon, "field 'mVipIcon'");
        target.mVipIcon = (ImageView) finder.castView(view, R.id.vip_icon, "field 'mVipIcon'");
        return unbinder;
    }

    protected MeetListAdapterViewHolderUnbinder<T> createUnbinder(T target) {
        // The diamond infers T, so the unbinder is typed to the same holder subclass as the
        // binder.
        return new MeetListAdapterViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
}
