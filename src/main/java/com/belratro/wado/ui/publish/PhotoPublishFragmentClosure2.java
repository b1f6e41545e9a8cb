/*
 * When run, restarts the fragment's reverse geocoding and does nothing else.
 */
package com.belratro.wado.ui.publish;

class PhotoPublishFragmentClosure2 implements Runnable {
	final PhotoPublishFragment fragment;

	PhotoPublishFragmentClosure2(PhotoPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.restartReverseGeoCode();
	}
}
