/*
 * Finds the group cover view by id and casts it to SimpleDraweeView. It stores the view in the
 * holder's image field and returns an unbinder for the holder.
 */
package com.belratro.wado.ui.photo.sticker;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

	public class StickerGroupAdapter$ViewHolder$$ViewBinder<T extends StickerGroupAdapter.ViewHolder> implements ViewBinder<T> {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        StickerGroupViewHolderUnbinder unbinder = this.createUnbinder(target);
        // Fails with an error naming the field when the id is missing or the view is another type.
        target.image = (SimpleDraweeView)finder.<SimpleDraweeView>castView(((View)finder.<View>findRequiredView((Object)source, R.id.sticker_group_image, "field 'image'")), R.id.sticker_group_image, "field \'image\'");
        return ((Unbinder)unbinder);
    }

    protected StickerGroupViewHolderUnbinder<T> createUnbinder(T target) {
        return new StickerGroupViewHolderUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Forwards to bindViews with the holder type.
        return this.bindViews(finder, ((T)(((StickerGroupAdapter.ViewHolder)target))), source);
    }
}
