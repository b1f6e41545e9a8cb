/*
 * Error handler for a save step: it logs the throwable with its message, shows the
 * camera_save_fail toast through the application-wide context rather than the fragment's, and then
 * hides the overlay.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.widget.CustomToast;

import rx.functions.Action1;

class PhotoEditFragmentClosure14 implements Action1<Throwable>
{
	final PhotoEditFragment fragment;


	PhotoEditFragmentClosure14(final PhotoEditFragment fragment)
	{
		this.fragment = fragment;
	}

	public void handleError(final Throwable p0)
	{
		AppLogger.warn("", p0.getMessage(), p0);
		CustomToast.makeText(WadoApplication.appContext, R.string.camera_save_fail, 0).show();
		fragment.hideOverlay();
	}

	@Override
	public void call(final Throwable p0)
	{
		handleError(p0);
	}
}
