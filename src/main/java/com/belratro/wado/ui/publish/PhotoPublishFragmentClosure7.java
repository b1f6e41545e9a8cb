/*
 * RxJava error action that casts the emitted value to Throwable and logs it at warning level, with
 * no other effect.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.logger.AppLogger;

class PhotoPublishFragmentClosure7 implements rx.functions.Action1 {
	final PhotoPublishFragment fragment;

	PhotoPublishFragmentClosure7(PhotoPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onSaveError(Throwable e) {
		AppLogger.warn(PhotoPublishFragment.TAG, "save webp2png error", e);
	}

	@Override
	public void call(Object value) {
		this.onSaveError(((Throwable)value));
	}
}
