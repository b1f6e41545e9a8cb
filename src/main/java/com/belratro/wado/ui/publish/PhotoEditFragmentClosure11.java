/*
 * Runnable that calls PhotoEditFragment.access$7500 with the captured path and 0; a
 * NullPointerException from that call is logged as a warning under the fragment's TAG and does not
 * propagate.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.logger.AppLogger;

class PhotoEditFragmentClosure11 implements Runnable {
	final PhotoEditFragment fragment;
	final String path;


	PhotoEditFragmentClosure11(final PhotoEditFragment fragment, final String path) {
		this.fragment = fragment;
		this.path = path;
	}

	@Override
	public void run() {
		try {
			PhotoEditFragment.access$7500(fragment, path, 0);
		} catch (final NullPointerException e) {
			AppLogger.warn(PhotoEditFragment.TAG, "", e);
		}
	}
}
