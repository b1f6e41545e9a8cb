/*
 * Makes a piece of topic text clickable inside the people topic list and routes each tap by
 * position. A non-negative position stands for a row item: the tap is tracked and that item's
 * follow state is set through the adapter's imageLoader using the item's id. A negative position
 * marks a plain topic link, which opens its category and is drawn in the base colour without
 * underline.
 */
package com.belratro.wado.ui.main.people;

import com.belratro.wado.R;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.model.models.BiuBean;

class TopicClickableSpan extends ClickableSpan {
    BiuBean biuBean;
    int position;
    String text;
    final PeopleTopicAdapter adapter;

    public TopicClickableSpan(PeopleTopicAdapter peopleTopicAdapter, String content, BiuBean biuBean, int position) {
        this.adapter = peopleTopicAdapter;
        this.position = -1;
        this.text = content;
        this.biuBean = biuBean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Returns without acting when the utility reports this tap as a rapid duplicate for the
        // same view id.
        if (ConstellationUtils.isRapidDuplicateTap(view.getId())) {
            return;
        }
        // Position is used as an index into adapter.items, so it must lie within the list's
        // current size.
        if (this.position >= 0) {
            EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u8be6\u60c5"));
            this.adapter.imageLoader.setFollowState(this.adapter.items.get(this.position).getBiuId(), this.position, false);
        } else if (this.adapter.imageLoader != null) {
            EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u8bdd\u9898\u5206\u7c7b\u5217\u8868"));
            this.adapter.imageLoader.openCategory(this.biuBean);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // only topic links (no position) get the link colour without underline
        if (this.position < 0) {
            textPaint.setColor(WadoApplication.instance.getResources().getColor(R.color.base_color));
            textPaint.setUnderlineText(false);
        }
    }
}
