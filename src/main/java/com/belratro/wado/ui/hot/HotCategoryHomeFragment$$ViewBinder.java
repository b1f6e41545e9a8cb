/*
 * Wires HotCategoryHomeFragment's pager, back-button ripple and tab bar into its fields. Each view
 * is looked up by id in the source, cast and assigned, and the unbinder made by createUnbinder is
 * returned.
 */
package com.belratro.wado.ui.hot;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

public class HotCategoryHomeFragment$$ViewBinder<T extends HotCategoryHomeFragment>
    implements ViewBinder<T> {
  /**
   * All three views are required. A missing or wrongly typed view fails the bind, with the quoted
   * field name as its label.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HotCategoryHomeFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mHotPager = (ViewPager) finder.castView((View) finder.findRequiredView(source,
        R.id.hot_pager, "field 'mHotPager'"), R.id.hot_pager, "field 'mHotPager'");
    target.mBackbtnRipple = (RippleView) finder.castView((View) finder.findRequiredView(source,
        R.id.backbtn_ripple, "field 'mBackbtnRipple'"), R.id.backbtn_ripple, "field 'mBackbtnRipple'");
    target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.hot_tab, "field 'mTabLayout'"), R.id.hot_tab, "field 'mTabLayout'");
    return unbinder;
  }

  /** Creates a unbinder for the view bindings of the target. */
  protected HotCategoryHomeFragmentUnbinder<T> createUnbinder(T target) {
    // Protected so a subclass can supply its own unbinder.
    return new HotCategoryHomeFragmentUnbinder<>(target);
  }
}
