/*
 * Success handler for a String result: in editing mode the string goes to access$7400, otherwise
 * to access$8100, and the overlay is hidden in both cases.
 */
package com.belratro.wado.ui.publish;

import rx.functions.Action1;

class PhotoEditFragmentClosure13 implements Action1<String>
{
	final PhotoEditFragment fragment;


	PhotoEditFragmentClosure13(final PhotoEditFragment fragment)
	{
		this.fragment = fragment;
	}

	public void handleResult(final String p0)
	{
		if (fragment.isEditing())
		{
			PhotoEditFragment.access$7400(fragment, p0);
		}
		else
		{
			PhotoEditFragment.access$8100(fragment, p0);
		}
		fragment.hideOverlay();
	}

	@Override
	public void call(final String p0)
	{
		handleResult(p0);
	}
}
