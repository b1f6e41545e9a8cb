/*
 * Maps a path to a scaled Bitmap through the presenter, passing whether mBlockTypeOne is selected
 * at the moment each item is mapped.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

import rx.functions.Func1;

class PhotoEditFragmentClosure19 implements Func1<String, Bitmap>
{
	final PhotoEditFragment fragment;

	PhotoEditFragmentClosure19(PhotoEditFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public Bitmap call(String p0)
	{
		return fragment.presenter.loadScaledBitmap(p0, fragment.mBlockTypeOne.isSelected());
	}
}
