package com.belratro.wado.ui.discover;

import android.support.v7.widget.RecyclerView;

class DiscoverHomeFragment$6 extends RecyclerView.OnScrollListener {
	final DiscoverHomeFragment fragment;

	DiscoverHomeFragment$6(DiscoverHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		this.fragment.adapter.setAnimateItems(false);
	}
}
