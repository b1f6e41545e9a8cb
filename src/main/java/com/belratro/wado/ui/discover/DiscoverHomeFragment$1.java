package com.belratro.wado.ui.discover;

class DiscoverHomeFragment$1 implements Runnable {
	final DiscoverHomeFragment fragment;

	DiscoverHomeFragment$1(DiscoverHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.adapter.notifyDataSetChanged();
	}
}
