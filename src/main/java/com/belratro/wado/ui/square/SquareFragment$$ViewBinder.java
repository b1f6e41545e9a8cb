/*
 * Butter Knife binder that finds the square screen's pager and tab strip in the given source and
 * assigns them to the target's fields; findRequiredView makes a missing id fail with the quoted
 * field name.
 */
package com.belratro.wado.ui.square;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SquareFragment$$ViewBinder<T extends SquareFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup, and createUnbinder is protected so a subclass
    // binder can supply its own.
    SquareFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mViewPager = finder.castView(finder.<View>findRequiredView(source, R.id.viewpager_square, "field 'mViewPager'"), R.id.viewpager_square, "field 'mViewPager'");
    target.mTabLayout = finder.castView(finder.<View>findRequiredView(source, R.id.tab_layout_square, "field 'mTabLayout'"), R.id.tab_layout_square, "field 'mTabLayout'");
    return unbinder;
  }

  protected SquareFragmentUnbinder<T> createUnbinder(T target) {
    return new SquareFragmentUnbinder<>(target);
  }
}
