package com.belratro.wado.ui.photo.sticker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

	public class StickerGroupAdapter$ViewHolder$$ViewBinder<T extends StickerGroupAdapter.ViewHolder> implements ViewBinder<T> {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        StickerGroupViewHolderUnbinder unbinder = this.createUnbinder(target);
        target.image = (SimpleDraweeView)finder.<SimpleDraweeView>castView(((View)finder.<View>findRequiredView((Object)source, 2131559573, "field 'image'")), 2131559573, "field \'image\'");
        return ((Unbinder)unbinder);
    }

    protected StickerGroupViewHolderUnbinder<T> createUnbinder(T target) {
        return new StickerGroupViewHolderUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return this.bindViews(finder, ((T)(((StickerGroupAdapter.ViewHolder)target))), source);
    }
}
