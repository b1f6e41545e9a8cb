package com.belratro.wado.ui.discover;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// ItemDecoration adding per-cell margins for the 3-column discover grid.
class DiscoverHomeFragment$7 extends RecyclerView.ItemDecoration {
	final DiscoverHomeFragment fragment;
	final int spacing;

	DiscoverHomeFragment$7(DiscoverHomeFragment fragment, int spacing) {
		this.fragment = fragment;
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		int position = parent.getChildLayoutPosition(view);
		if (position % 3 == 1) {
			outRect.left = this.spacing;
			outRect.right = 0;
		} else if (position == 0 || position % 3 != 0) {
			outRect.left = this.spacing / 2;
			outRect.right = this.spacing / 2;
		} else {
			outRect.left = 0;
			outRect.right = this.spacing;
		}
		outRect.top = 0;
		outRect.bottom = this.spacing / 2;
	}
}
