/*
 * Binds the seven views of DiscoverHomeFragment to its fields with ButterKnife's Finder. bind
 * casts the target and hands off to bindViews. bindViews looks up each view id in source, casts
 * the view to the field's type and assigns it, then returns an unbinder built for that same
 * target.
 */
package com.belratro.wado.ui.discover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class DiscoverHomeFragment$$ViewBinder<T extends DiscoverHomeFragment>
    implements ViewBinder {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails
   * during binding instead of leaving a null field; the quoted field name identifies which binding
   * failed.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    DiscoverHomeFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mDiscoverHomeList = finder.castView((View) finder.findRequiredView(source, R.id.home_discover_hotlist_rv, "field 'mDiscoverHomeList'"), R.id.home_discover_hotlist_rv, "field 'mDiscoverHomeList'");
    target.mSwipeRefresh = finder.castView((View) finder.findRequiredView(source, R.id.discover_ptr_swip, "field 'mSwipeRefresh'"), R.id.discover_ptr_swip, "field 'mSwipeRefresh'");
    target.mFilterBar = finder.castView((View) finder.findRequiredView(source, R.id.discover_filter_bar, "field 'mFilterBar'"), R.id.discover_filter_bar, "field 'mFilterBar'");
    target.mFilterButton = finder.castView((View) finder.findRequiredView(source, R.id.filter_btn, "field 'mFilterButton'"), R.id.filter_btn, "field 'mFilterButton'");
    target.mHomeTopbar = finder.castView((View) finder.findRequiredView(source, R.id.home_topBar_rl, "field 'mHomeTopbar'"), R.id.home_topBar_rl, "field 'mHomeTopbar'");
    target.mHomeContainer = finder.castView((View) finder.findRequiredView(source, R.id.home_container, "field 'mHomeContainer'"), R.id.home_container, "field 'mHomeContainer'");
    target.mFilterRippleLy = finder.castView((View) finder.findRequiredView(source, R.id.filter_top_ripple_ly, "field 'mFilterRippleLy'"), R.id.filter_top_ripple_ly, "field 'mFilterRippleLy'");
    return unbinder;
  }

  /**
   * This is a separate protected step, so a subclass of this binder can return its own unbinder
   * for the same target.
   */
  protected DiscoverHomeFragmentUnbinder<T> createUnbinder(T target) {
    return new DiscoverHomeFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The double cast narrows the untyped target first to DiscoverHomeFragment and then to the
    // binder's type parameter T.
    return bindViews(finder, (T) (DiscoverHomeFragment) target, source);
  }
}
