package com.belratro.wado.ui.launch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class CategorySelectFragment$$ViewBinder<T extends CategorySelectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CategorySelectFragmentUnbinder<T> unbinder = new CategorySelectFragmentUnbinder<T>(target);
    target.mCategoryListView = finder.castView((View) finder.findRequiredView(source, R.id.category_select_list, "field 'mCategoryListView'"), R.id.category_select_list, "field 'mCategoryListView'");
    target.mBack = finder.castView((View) finder.findRequiredView(source, R.id.category_select_back, "field 'mBack'"), R.id.category_select_back, "field 'mBack'");
    target.mInputEdit = finder.castView((View) finder.findRequiredView(source, R.id.category_select_input, "field 'mInputEdit'"), R.id.category_select_input, "field 'mInputEdit'");
    target.mNoDataPrompt = finder.castView((View) finder.findRequiredView(source, R.id.category_select_no_data, "field 'mNoDataPrompt'"), R.id.category_select_no_data, "field 'mNoDataPrompt'");
    target.mNoDataPromptLy = finder.castView((View) finder.findRequiredView(source, R.id.category_select_no_data_ly, "field 'mNoDataPromptLy'"), R.id.category_select_no_data_ly, "field 'mNoDataPromptLy'");
    target.mClearInputRipple = finder.castView((View) finder.findRequiredView(source, R.id.category_select_clear_ripple, "field 'mClearInputRipple'"), R.id.category_select_clear_ripple, "field 'mClearInputRipple'");
    target.mConfirmRipple = finder.castView((View) finder.findRequiredView(source, R.id.category_select_confirm_ripple, "field 'mConfirmRipple'"), R.id.category_select_confirm_ripple, "field 'mConfirmRipple'");
    return unbinder;
  }
}
