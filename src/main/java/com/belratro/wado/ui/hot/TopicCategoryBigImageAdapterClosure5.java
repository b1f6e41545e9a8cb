/*
 * A click handler that toggles the like on the item at the captured position. If getCollected() is
 * 0, it logs a like event, calls pkActions.likeBiu with the item's biu id, and updates the row
 * through access$4800. Otherwise it logs a different event, calls likeBiuWithCount with the
 * signed-in user's id and the biu id, and updates the row through access$6400.
 */
package com.belratro.wado.ui.hot;

import android.view.View;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;

class TopicCategoryBigImageAdapterClosure5 implements View.OnClickListener {
    final TopicCategoryBigImageAdapter adapter;
    final int position;
    final TopicCategoryBigImageAdapter$ViewHolder holder;

    TopicCategoryBigImageAdapterClosure5(TopicCategoryBigImageAdapter adapter, int position,
            TopicCategoryBigImageAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Does nothing on a rapid repeat tap of this view id, while pendingUpdate is set, or when
        // topicActions is unset.
        if (!ConstellationUtils.isRapidDuplicateTap(view.getId()) && !adapter.pendingUpdate && adapter.topicActions != null) {
            // The item is fetched from the adapter at click time, so the branch follows the item's
            // current collected value: 0 takes this path, and any other value takes the path
            // below.
            if (adapter.getItem(position).getCollected() == 0) {
                EventTracker.onEvent("clickCountFormal", "clickPlace", "\u5206\u7c7b\u8be6\u60c5\u9875_\u8bdd\u9898_\u70b9\u8d5e");
                adapter.pkActions.likeBiu(adapter.getItem(position).getBiuId());
                TopicCategoryBigImageAdapter.access$4800(adapter, holder, adapter.getItem(position));
                // This return keeps the like path from falling through to the second branch.
                return;
            }
            EventTracker.onEvent("clickCountFormal", "clickPlace", "\u5206\u7c7b\u8be6\u60c5\u9875_\u8bdd\u9898_\u53d6\u6d88\u70b9\u8d5e");
            // UserSession.getUserInfo() is dereferenced directly, so a user must be signed in when
            // this branch runs.
            adapter.pkActions.likeBiuWithCount(UserSession.getUserInfo().getUserInfoId(), adapter.getItem(position).getBiuId());
            TopicCategoryBigImageAdapter.access$6400(adapter, holder, adapter.getItem(position));
        }
    }
}
