package com.belratro.wado.ui.launch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class CategorySelectFragment$CategoryListAdapter$ViewHolder$$ViewBinder<T extends CategorySelectFragment.CategoryListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CategoryListAdapterViewHolderUnbinder<T> unbinder = new CategoryListAdapterViewHolderUnbinder<T>(target);
    target.categoryName = finder.castView((View) finder.findRequiredView(source, R.id.category_select_item_name, "field 'categoryName'"), R.id.category_select_item_name, "field 'categoryName'");
    target.line = finder.findRequiredView(source, R.id.category_select_item_line, "field 'line'");
    target.pound = finder.castView((View) finder.findRequiredView(source, R.id.category_select_item_pound, "field 'pound'"), R.id.category_select_item_pound, "field 'pound'");
    target.label = finder.castView((View) finder.findRequiredView(source, R.id.category_select_item_label, "field 'label'"), R.id.category_select_item_label, "field 'label'");
    target.mItemRipple = finder.castView((View) finder.findRequiredView(source, R.id.category_select_item_ripple, "field 'mItemRipple'"), R.id.category_select_item_ripple, "field 'mItemRipple'");
    return unbinder;
  }
}
