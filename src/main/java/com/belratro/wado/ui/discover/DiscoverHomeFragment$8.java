package com.belratro.wado.ui.discover;

import com.belratro.wado.common.logger.AppLogger;

class DiscoverHomeFragment$8 implements Runnable {
	final DiscoverHomeFragment fragment;

	DiscoverHomeFragment$8(DiscoverHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			this.fragment.lastBiuId = 0;
			this.fragment.presenter.loadPage(0);
			this.fragment.mDiscoverHomeList.setPullLoadEnable(true);
		} catch (NullPointerException e) {
			AppLogger.warn(DiscoverHomeFragment.TAG, "", e);
		}
	}
}
