/*
 * Receives a list of ImageItem and places it on mCameraOverlayView at the position captured at
 * construction; an empty list leaves the overlay unchanged.
 */
package com.belratro.wado.ui.publish;

import java.util.List;

import rx.functions.Action1;

class PhotoEditFragmentClosure16 implements Action1<List<ImageItem>>
{
	final PhotoEditFragment fragment;
	final int position;


	PhotoEditFragmentClosure16(final PhotoEditFragment fragment, final int i)
	{
		this.fragment = fragment;
		position = i;
	}

	@Override
	public void call(final List<ImageItem> p0)
	{
		if (p0.size() > 0)
		{
			fragment.mCameraOverlayView.setImagesAt(p0, position);
		}
	}
}
