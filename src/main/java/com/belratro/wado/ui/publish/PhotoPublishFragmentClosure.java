/*
 * Refreshes the fragment's current address and then checks location permission, in that order,
 * when run.
 */
package com.belratro.wado.ui.publish;

class PhotoPublishFragmentClosure implements Runnable {
	final PhotoPublishFragment fragment;

	PhotoPublishFragmentClosure(PhotoPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.updateCurrentAddress();
		this.fragment.checkLocationPermission();
	}
}
