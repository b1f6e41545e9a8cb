package com.belratro.wado.ui.discover;

import android.view.View;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.ui.main.HomeFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.OnItemClickListener;

// OnItemClickListener wired onto the discover grid; resolves the
// tapped BiuBean (position minus header offset) and opens TopicDetailFragment for it.
class DiscoverHomeFragment$4 implements OnItemClickListener<Object> {
	final DiscoverHomeFragment fragment;

	DiscoverHomeFragment$4(DiscoverHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, Object o) {
		if (!ConstellationUtils.isRapidTap()) {
			int position = fragment.mDiscoverHomeList
					.getChildLayoutPosition(view) - 1;
			if (fragment.beans != null && position >= 0
					&& position < fragment.beans.size()) {
				BiuBean biuBean = fragment.beans.get(position);
				if (biuBean != null) {	
					TopicDetailFragment.open(HomeFragment.instance,
							biuBean.getBiuId());

					com.belratro.wado.common.utils.EventTracker
							.track("clickCountFormal",
									"clickPlace",
									"发现_最新作品点击");
				}
			}
		}
	}
}
