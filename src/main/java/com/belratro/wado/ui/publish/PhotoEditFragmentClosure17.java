/*
 * Error handler that only logs the throwable and its message under PhotoEditFragment.TAG; it shows
 * no toast and leaves the overlay as it is.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.logger.AppLogger;

import rx.functions.Action1;

class PhotoEditFragmentClosure17 implements Action1<Throwable>
{
	final PhotoEditFragment fragment;


	PhotoEditFragmentClosure17(final PhotoEditFragment fragment)
	{
		this.fragment = fragment;
	}

	public void handleError(final Throwable p0)
	{
		AppLogger.warn(PhotoEditFragment.TAG, p0.getMessage(), p0);
	}

	@Override
	public void call(final Throwable p0)
	{
		handleError(p0);
	}
}
