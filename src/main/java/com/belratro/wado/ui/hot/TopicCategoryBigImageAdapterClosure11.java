/*
 * A ripple callback that logs a click event and then asks topicActions to load detail for the user
 * who owns the item at the captured position.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class TopicCategoryBigImageAdapterClosure11 implements OnRippleCompleteListener {
    final TopicCategoryBigImageAdapter adapter;
    final int position;

    TopicCategoryBigImageAdapterClosure11(TopicCategoryBigImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onComplete(RippleView view) {
        // The duplicate-tap check is keyed by the ripple view's id, and nothing runs when
        // topicActions is unset.
        if (!ConstellationUtils.isRapidDuplicateTap(view.getId()) && adapter.topicActions != null) {
            EventTracker.onEvent("clickCountFormal", "clickPlace", "\u5206\u7c7b\u8be6\u60c5\u9875_\u8bdd\u9898_\u4ed6\u4eba\u8be6\u60c5");
            // Only the item's user info id is passed, not the item itself.
            adapter.topicActions.loadBiuDetail(adapter.getItem(position).getUserInfoId());
        }
    }
}
