package com.belratro.wado.ui.filter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SquareFilterCategoryListAdapter$ViewHolder$$ViewBinder<T extends SquareFilterCategoryListAdapter.ViewHolder> implements butterknife.internal.ViewBinder<T> {
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_category_text, "field 'categoryTitle'");
    target.categoryTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_category_name, "field 'categoryName'");
    target.categoryName = (TextView) view;
    return Unbinder.EMPTY;
  }

  public static void reset(SquareFilterCategoryListAdapter.ViewHolder target) {
    target.categoryTitle = null;
    target.categoryName = null;
  }
}
