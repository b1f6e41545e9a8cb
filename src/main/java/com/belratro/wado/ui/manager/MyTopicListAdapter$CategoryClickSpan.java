/*
 * Clickable span over a topic's category tags. When the rapid-tap check lets a tap through, it
 * posts a TopicCategoryClickEvent carrying the category string on the main bus and records an
 * analytics event. It draws in the base colour with no underline.
 */
package com.belratro.wado.ui.manager;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.TopicCategoryClickEvent;
import com.belratro.wado.common.utils.UmengUtils;
import com.belratro.wado.common.utils.ConstellationUtils;

class MyTopicListAdapter$CategoryClickSpan
    extends ClickableSpan
{

  final MyTopicListAdapter adapter;
  /**
   * getView passes the raw categories string here, such as "art,music,", not the "#"-joined text
   * that is shown.
   */
  private String category;

  public MyTopicListAdapter$CategoryClickSpan(MyTopicListAdapter adapter, String category)
  {
    this.adapter = adapter;
    this.category = category;
  }

  @Override
  public void onClick(View widget)
  {
    // When taps come too quickly, the click is ignored and neither the event nor the analytics
    // call runs.
    if (!ConstellationUtils.isRapidTap())
    {
      BusProvider.getMainBus().post(new TopicCategoryClickEvent(this.category));
      UmengUtils.onEvent("categoryClick", "category_myApproved", "我的作品" + "_" + "话题标签点击" + "_" + this.category);
    }
  }

  @Override
  public void updateDrawState(TextPaint ds)
  {
    ds.setColor(WadoApplication.instance.getResources().getColor(R.color.base));
    ds.setUnderlineText(false);
  }
}
