/*
 * Wires HotCategoryFragment's two layout views into its fields. bind looks each one up by id in
 * the source, casts it to the field's type and assigns it, then returns the unbinder built by
 * createUnbinder.
 */
package com.belratro.wado.ui.hot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RefreshLayout;
import com.belratro.wado.ui.widget.XListView;

public class HotCategoryFragment$$ViewBinder<T extends HotCategoryFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HotCategoryFragmentUnbinder<T> unbinder = createUnbinder(target);
    // Both views are required. The quoted field name is the label the finder uses when it reports
    // a missing or wrongly typed view.
    target.mSwipeRefreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout,
        "field 'mSwipeRefreshLayout'");
    target.mHotCategoryListView = (XListView) finder.castView((View) finder.findRequiredView(source,
        R.id.hot_category_list_view, "field 'mHotCategoryListView'"), R.id.hot_category_list_view,
        "field 'mHotCategoryListView'");
    return unbinder;
  }

  /** Creates a unbinder for the view bindings of the target. */
  protected HotCategoryFragmentUnbinder<T> createUnbinder(T target) {
    return new HotCategoryFragmentUnbinder<>(target);
  }
}
