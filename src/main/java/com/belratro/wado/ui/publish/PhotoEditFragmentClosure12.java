/*
 * One-shot pre-draw hook that starts mRevealView's reveal from the captured location just before
 * the next frame.
 */
package com.belratro.wado.ui.publish;

import android.view.ViewTreeObserver;

class PhotoEditFragmentClosure12 implements ViewTreeObserver.OnPreDrawListener {
	final PhotoEditFragment fragment;
	final int[] location;


	PhotoEditFragmentClosure12(final PhotoEditFragment fragment, final int[] location) {
		this.fragment = fragment;
		this.location = location;
	}

	@Override
	public boolean onPreDraw() {
		try {
			// Removing itself first keeps later frames from restarting the reveal; returning true
			// lets the frame draw, and a NullPointerException is dropped silently.
			fragment.mRevealView.getViewTreeObserver().removeOnPreDrawListener(this);
			fragment.mRevealView.startFromLocation(location);
		} catch (final NullPointerException e) {
		}

		return true;
	}
}
