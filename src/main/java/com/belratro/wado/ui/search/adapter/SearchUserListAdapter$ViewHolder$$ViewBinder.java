package com.belratro.wado.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class SearchUserListAdapter$ViewHolder$$ViewBinder<T extends SearchUserListAdapter$ViewHolder> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        UserViewHolderUnbinder<T> unbinder = createUnbinder(target);
        target.userAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, 2131559473, "field 'userAvatar'"), 2131559473, "field 'userAvatar'");
        target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559474, "field 'userName'"), 2131559474, "field 'userName'");
        target.userSignature = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559475, "field 'userSignature'"), 2131559475, "field 'userSignature'");
        target.mItemRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559472, "field 'mItemRipple'"), 2131559472, "field 'mItemRipple'");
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
