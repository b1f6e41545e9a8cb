/*
 * Binds the two views of a cover-list row holder through Butter Knife's Finder. bind casts the
 * untyped target and hands it to bindViews. bindViews first makes the unbinder, then looks up each
 * required view by id in the source, casts it and stores it in the holder field.
 */
package com.belratro.wado.ui.square;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

public class SquareChoiceCoverAdapter$ViewHolder$$ViewBinder<T extends SquareChoiceCoverAdapter.ViewHolder>
		implements ViewBinder {
	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		// The unchecked cast is where a target that is not a SquareChoiceCoverAdapter.ViewHolder
		// fails, before any view lookup.
		return bindViews(finder, (T) target, source);
	}

	@SuppressWarnings("unused")
	public Unbinder bindViews(Finder finder, T target, Object source) {
		SquareChoiceCoverViewHolderUnbinder<T> unbinder = createBinder(target);
		target.mChoiceCover = (SimpleDraweeView) finder.castView(
				(View) finder.findRequiredView(source, R.id.mChoiceCover, "field 'mChoiceCover'"),
				R.id.mChoiceCover, "field 'mChoiceCover'");
		target.mItemLayout = (RippleView) finder.castView((View) finder.findRequiredView(source,
				R.id.mItemLayout, "field 'mItemLayout'"), R.id.mItemLayout, "field 'mItemLayout'");
		return unbinder;
	}

	/**
	 * The unbinder comes from this protected factory, so a subclass can return its own unbinder
	 * for the same target.
	 */
	protected SquareChoiceCoverViewHolderUnbinder<T> createBinder(
			T target) {
		return new SquareChoiceCoverViewHolderUnbinder<T>(target);
	}
}
