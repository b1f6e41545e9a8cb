/*
 * RxJava success action that casts the emitted value to String, passes that path to the fragment's
 * access$6400 and logs it; a non-String value throws ClassCastException.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.logger.AppLogger;

class PhotoPublishFragmentClosure6 implements rx.functions.Action1 {
	final PhotoPublishFragment fragment;

	PhotoPublishFragmentClosure6(PhotoPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onSaveSuccess(String outputPath) {
		PhotoPublishFragment.access$6400(this.fragment, outputPath);
		AppLogger.warn(PhotoPublishFragment.TAG, "save webp static success: " + outputPath);
	}

	@Override
	public void call(Object value) {
		this.onSaveSuccess(((String)value));
	}
}
