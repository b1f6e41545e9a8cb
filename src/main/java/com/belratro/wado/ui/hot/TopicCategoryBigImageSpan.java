/*
 * Clickable text span built with a TopicCategoryBigImageAdapter: it draws its text in the app's
 * base color without an underline and does nothing when tapped.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.R;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.model.models.BiuBean;

class TopicCategoryBigImageSpan extends ClickableSpan {
    final TopicCategoryBigImageAdapter adapter;
    String text;
    BiuBean biu;

    public TopicCategoryBigImageSpan(TopicCategoryBigImageAdapter topicCategoryBigImageAdapter, String str, BiuBean biuBean) {
        this.adapter = topicCategoryBigImageAdapter;
        this.text = str;
        this.biu = biuBean;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The color is read through the static application instance, not the clicked view's
        // context.
        textPaint.setColor(WadoApplication.instance.getResources().getColor(R.color.base_color));
        textPaint.setUnderlineText(false);
    }
}
