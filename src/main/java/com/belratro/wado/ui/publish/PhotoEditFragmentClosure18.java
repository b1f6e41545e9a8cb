/*
 * Func1 for a flatMap step: each Bitmap is replaced by the Observable<ImageItem> that
 * cameraController.filterPhoto returns for it.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

import rx.Observable;
import rx.functions.Func1;

class PhotoEditFragmentClosure18 implements Func1<Bitmap, Observable<ImageItem>>
{
	final PhotoEditFragment fragment;


	PhotoEditFragmentClosure18(final PhotoEditFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public Observable<ImageItem> call(final Bitmap p0)
	{
		return fragment.cameraController.filterPhoto(p0);
	}
}
