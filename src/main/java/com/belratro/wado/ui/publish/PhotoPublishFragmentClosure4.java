/*
 * Hides the fragment's keyboard when the popup hides, and does nothing when it shows.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.ui.widget.PopupLifecycleListener;

class PhotoPublishFragmentClosure4 implements PopupLifecycleListener {
	final PhotoPublishFragment fragment;

	PhotoPublishFragmentClosure4(PhotoPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
		this.fragment.hideKeyboard();
	}
}
