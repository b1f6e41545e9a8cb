/*
 * A click listener that logs a click event and then calls topicActions.setLike with the item's biu
 * id, the captured position and false.
 */
package com.belratro.wado.ui.hot;

import android.view.View;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;

class TopicCategoryBigImageAdapterClosure7 implements View.OnClickListener {
    final TopicCategoryBigImageAdapter adapter;
    final int position;

    TopicCategoryBigImageAdapterClosure7(TopicCategoryBigImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Skipped on a rapid repeat tap of this view id, while pendingUpdate is set, or when
        // topicActions is unset.
        if (!ConstellationUtils.isRapidDuplicateTap(view.getId()) && !adapter.pendingUpdate && adapter.topicActions != null) {
            EventTracker.onEvent("clickCountFormal", "clickPlace", "\u5206\u7c7b\u8be6\u60c5\u9875_\u8bdd\u9898_\u8be6\u60c5");
            // This is the only setLike call in these closures that passes false; Closure6 and
            // Closure8 pass true.
            adapter.topicActions.setLike(adapter.getItem(position).getBiuId(), position, false);
        }
    }
}
