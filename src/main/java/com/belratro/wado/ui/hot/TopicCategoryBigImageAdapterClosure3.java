/*
 * A ripple callback for the PK button. It computes a screen point on that button and passes it,
 * together with the adapter's fragment and the item at the captured position, to
 * topicActions.publishBiu. A click event is logged before that call.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class TopicCategoryBigImageAdapterClosure3 implements OnRippleCompleteListener {
    final TopicCategoryBigImageAdapter adapter;
    final TopicCategoryBigImageAdapter$ViewHolder holder;
    final int position;

    TopicCategoryBigImageAdapterClosure3(TopicCategoryBigImageAdapter adapter, TopicCategoryBigImageAdapter$ViewHolder holder,
            int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onComplete(RippleView view) {
        if (!ConstellationUtils.isRapidDuplicateTap(view.getId()) && adapter.topicActions != null) {
            // getLocationOnScreen fills index 0 with the view's left x and index 1 with its top y,
            // both in screen pixels.
            int[] location = new int[2];
            holder.mRecommendPkRipple.getLocationOnScreen(location);
            // Horizontal center of the PK button on screen
            location[0] = location[0] + (holder.mRecommendPkRipple.getWidth() / 2);
            EventTracker.onEvent("clickCountFormal", "clickPlace", "\u5e7f\u573a\u9875_\u9891\u9053_\u5206\u7c7b\u8be6\u60c5\u9875_\u8bdd\u9898_pk");
            // location now holds the button's center x and top y. For example, a button at (100,
            // 400) with width 61 gives 100 + 61 / 2 = 130 by integer division, so {130, 400}.
            adapter.topicActions.publishBiu(adapter.fragment, adapter.getItem(position), location);
        }
    }
}
