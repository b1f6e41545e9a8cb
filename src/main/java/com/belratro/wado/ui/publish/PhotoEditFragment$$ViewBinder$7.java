/*
 * Debounced click handler that PhotoEditFragment$$ViewBinder.bind attaches to gifTime_tow; it
 * passes the clicked view to onGifTimeChange, which $6 and $8 also call for gifTime_one and
 * gifTime_three.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoEditFragment$$ViewBinder$7 extends DebouncingOnClickListener {
	final PhotoEditFragment$$ViewBinder outerBinder;
	final PhotoEditFragment targetFragment;


	PhotoEditFragment$$ViewBinder$7(final PhotoEditFragment$$ViewBinder outerBinder, final PhotoEditFragment targetFragment) {
		this.outerBinder = outerBinder;
		this.targetFragment = targetFragment;
	}

	@Override
	public void doClick(final View p0) {
		targetFragment.onGifTimeChange(p0);
	}
}
