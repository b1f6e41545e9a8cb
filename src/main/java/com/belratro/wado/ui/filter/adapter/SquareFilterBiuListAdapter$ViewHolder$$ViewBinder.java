package com.belratro.wado.ui.filter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SquareFilterBiuListAdapter$ViewHolder$$ViewBinder<T extends SquareFilterBiuListAdapter.ViewHolder> implements butterknife.internal.ViewBinder<T> {
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.square_filter_topic_image, "field 'topicImage'");
    target.topicImage = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.square_filter_topic_text, "field 'topicText'");
    target.topicText = (TextView) view;
    return Unbinder.EMPTY;
  }

  public static void reset(SquareFilterBiuListAdapter.ViewHolder target) {
    target.topicImage = null;
    target.topicText = null;
  }
}
