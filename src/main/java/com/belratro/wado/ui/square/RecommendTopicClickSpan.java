/*
 * Turns a topic inside text into a tap target: a tap opens the detail of the adapter item at the
 * span's position, or the category of its BiuBean when it has no valid position, and logs the
 * click with a label that depends on which adapter listener is set.
 */
package com.belratro.wado.ui.square;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.model.models.BiuBean;

class RecommendTopicClickSpan extends ClickableSpan {
	final SquareRecommendAdapter adapter;
	String topic;
	BiuBean biu;
	int position = -1;

	public RecommendTopicClickSpan(SquareRecommendAdapter adapter,
            String topic, BiuBean biu, int position) {
		super();
		this.adapter = adapter;
		this.topic = topic;
		this.biu = biu;
		this.position = position;
	}

	@Override
	public void onClick(View widget) {
		// Taps that ConstellationUtils flags as rapid duplicates for this widget id are ignored.
		if (!ConstellationUtils.isRapidDuplicateTap(widget.getId())) {
			// A position inside the list opens that item's detail, otherwise the topic list
			if (position >= 0 && position < adapter.mItems.size()) {
				// The first non-null listener in this order wins, and with none set nothing is
				// tracked or called. The item must be a RecommendItem or the cast throws.
				if (adapter.mBiuUserListener != null) {
					EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_推荐页_推荐话题_详情");
					adapter.mBiuUserListener.updateFollowState(((RecommendItem) adapter.mItems.get(position)).biu.getBiuId(), position, false);
				} else if (adapter.mFollowListener != null) {
					EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_关注页_推荐话题_详情");
					adapter.mFollowListener.setFollowed(((RecommendItem) adapter.mItems.get(position)).biu.getBiuId(), position, false);
				} else if (adapter.mSquareListener != null) {
					EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_精华页_推荐话题_详情");
					adapter.mSquareListener.updateFollowState(((RecommendItem) adapter.mItems.get(position)).biu.getBiuId(), false);
				}
			} else {
				// Reached for the default -1 and for any index past the end, such as 5 with 5
				// items.
				if (adapter.mBiuUserListener != null) {
					EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_推荐页_推荐话题_话题分类列表");
					adapter.mBiuUserListener.openCategory(biu);
				} else if (adapter.mFollowListener != null) {
					EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_关注页_关注的人话题_话题分类列表");
					adapter.mFollowListener.showCategory(biu);
				} else if (adapter.mSquareListener != null) {
					EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_精华页_关注的人话题_话题分类列表");
					adapter.mSquareListener.showCategory(biu);
				}
			}
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// There is no super call, so spans that have a position keep the paint as given, with no
		// link color or underline.
		if (position<0) {
			ds.setColor(WadoApplication.instance.getResources().getColor(
					R.color.wado_text_blue));
			ds.setUnderlineText(false);
		}
	}
}
