/*
 * Adds to MvpView no-argument callbacks for a VIP application's success and error.
 */
package com.belratro.wado.views.manager;

import com.belratro.wado.views.MvpView;

public interface ApplyVipView extends MvpView {
	void showApplySuccess();

	void showApplyError();
}
