/*
 * Fills the four view fields of a SearchUserListAdapter$ViewHolder from a row view through Butter
 * Knife. bind casts the untyped target and passes it to bindViews. bindViews creates the matching
 * UserViewHolderUnbinder, then looks up and casts the avatar, name, signature and ripple ids in
 * turn. It returns that unbinder so the fields can later be nulled.
 */
package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class SearchUserListAdapter$ViewHolder$$ViewBinder<T extends SearchUserListAdapter$ViewHolder> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder only captures the target; it is returned after all four fields are
        // assigned.
        UserViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure; the avatar must be a SimpleDraweeView for the cast to pass.
        target.userAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.search_user_list_user_avatar, "field 'userAvatar'"), R.id.search_user_list_user_avatar, "field 'userAvatar'");
        target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_user_list_user_name, "field 'userName'"), R.id.search_user_list_user_name, "field 'userName'");
        target.userSignature = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_user_list_user_signature, "field 'userSignature'"), R.id.search_user_list_user_signature, "field 'userSignature'");
        target.mItemRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.search_user_list_item_ripple, "field 'mItemRipple'"), R.id.search_user_list_item_ripple, "field 'mItemRipple'");
        return unbinder;
    }

    protected UserViewHolderUnbinder<T> createUnbinder(T target) {
        return new UserViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object obj, Object obj2) {
        return bindViews(finder, (T) (SearchUserListAdapter$ViewHolder) obj, obj2);
    }
}
