/*
 * When the content overflows, passes the content-length-over string resource to the fragment's
 * access$4800.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.OverflowListener;

class PhotoPublishFragmentClosure5 implements OverflowListener {
	final PhotoPublishFragment fragment;

	PhotoPublishFragmentClosure5(PhotoPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onOverflow() {
		PhotoPublishFragment.access$4800(this.fragment, R.string.topic_content_length_over);
	}
}
