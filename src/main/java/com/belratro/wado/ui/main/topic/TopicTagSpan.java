/*
 * Clickable topic-tag text span. Tapping it shows the fragment's overlay, opens a topic loader for
 * the tag name and records two tracking events. The span draws in the tag colour with no
 * underline.
 */
package com.belratro.wado.ui.main.topic;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.dialog.TopicLoaderImpl;

import java.lang.ref.WeakReference;

class TopicTagSpan extends ClickableSpan {
    String category;
    String tagName;
    /**
     * Weak, so the span stored in the text does not keep the fragment alive.
     */
    WeakReference<TopicDetailFragment> fragmentRef;

    public TopicTagSpan(String category, String tagName, TopicDetailFragment fragment) {
        this.category = category;
        this.tagName = tagName;
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onClick(View widget) {
        // Rapid repeat taps on the same widget id are ignored, so one quick burst of taps opens
        // only one loader.
        if (!ConstellationUtils.isRapidDuplicateTap(widget.getId())) {
            fragmentRef.get().showOverlay();
            TopicLoaderImpl.show(fragmentRef.get().getFragmentManager(), fragmentRef.get(), tagName, 21);
            //埋点
            EventTracker.track("categoryClick", "category_peopleTopic", "话题详情_话题标签点击_" + tagName);
            EventTracker.track("clickCountFormal", "clickPlace", "话题详情_分类标签");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Colour is read from the application's resources on every draw, and the underline that
        // clickable spans draw is turned off.
        ds.setColor(WadoApplication.instance.getResources().getColor(R.color.topic_tag));
        ds.setUnderlineText(false);
    }
}
