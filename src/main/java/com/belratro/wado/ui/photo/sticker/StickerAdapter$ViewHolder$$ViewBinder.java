/*
 * Finds the sticker row's image and background views by id and casts them to SimpleDraweeView and
 * ImageView. It stores both in the holder and returns an unbinder for it.
 */
package com.belratro.wado.ui.photo.sticker;

import com.belratro.wado.R;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

	public class StickerAdapter$ViewHolder$$ViewBinder<T extends StickerAdapter.ViewHolder> implements ViewBinder<T> {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        StickerViewHolderUnbinder unbinder = this.createUnbinder(target);
        // A missing id or a wrong view type makes the finder fail with an error naming the field.
        target.image = (SimpleDraweeView)finder.<SimpleDraweeView>castView(((View)finder.<View>findRequiredView((Object)source, R.id.image, "field 'image'")), R.id.image, "field \'image\'");
        target.stickerBg = (ImageView)finder.<ImageView>castView(finder.<View>findRequiredView((Object)source, R.id.sticker_bg, "field 'stickerBg'"), R.id.sticker_bg, "field \'stickerBg\'");
        return ((Unbinder)unbinder);
    }

    protected StickerViewHolderUnbinder<T> createUnbinder(T target) {
        return new StickerViewHolderUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Forwards to bindViews with the holder type.
        return this.bindViews(finder, ((T)(((StickerAdapter.ViewHolder)target))), source);
    }
}
